package com.jallerex.plan.bean;

/**
 * The payment method chosen for an order: a wallet (type 1) or a bound bank card (type 2).
 * PayManager caches it as Gson JSON under "new_band_msg", so the field names are the JSON keys.
 * For a wallet, id and walletId hold the wallet id; for a card, id holds the paymentMethodId and
 * walletId is empty.
 */
public class PaymentBean {
    private String title;
    /**
     * Card number; screens show its last four characters.
     */
    private String num;
    /**
     * Drawable resource id of the bank or wallet icon.
     */
    private int icon;
    private String id;
    /**
     * 1 = wallet, 2 = bank card; 0 until set.
     */
    private int type;
    /**
     * The paymentMethodId sent to the server.
     */
    private String paymentId;
    private String walletId;
    /**
     * Bank code of the card, e.g. "bank:001".
     */
    private String paymentType;

    public PaymentBean() {
    }

    public PaymentBean(String title, String num, int icon, String id, int type, String paymentId,
                       String walletId, String paymentType) {
        this.title = title;
        this.num = num;
        this.icon = icon;
        this.id = id;
        this.type = type;
        this.paymentId = paymentId;
        this.walletId = walletId;
        this.paymentType = paymentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
