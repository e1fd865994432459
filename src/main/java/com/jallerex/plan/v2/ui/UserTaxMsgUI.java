/*
 * An activity that shows three question rows and a single tax-information form, then saves the
 * answers as a TaxExtraBean. onCreate inflates the form once, binds the top-level views, loads the
 * country list, fills the form from a cached bean or an intent bean, and then attaches the form's
 * click listeners, in that order. Choosing the second or third row moves the form into the middle
 * or lower container. Pickers write into the form's labels and some state fields. saveMsg reads
 * the form back, checks it step by step and stores the bean before closing. The string fields and
 * taxOptionIndex are shared by fillForm, the pickers, updateTaxIdVisibility and saveMsg.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.FileUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.bean.TaxCountryBean;
import com.jallerex.plan.v2.bean.TaxExtraBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserTaxMsgUI extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.question_tv_one)
    RadioButton questionTvOne;
    @Bind(R.id.question_rl_one)
    RelativeLayout questionRlOne;
    @Bind(R.id.question_tv_two)
    RadioButton questionTvTwo;
    @Bind(R.id.question_rl_two)
    RelativeLayout questionRlTwo;
    @Bind(R.id.fl_outter_mid_container)
    FrameLayout flOutterMidContainer;
    @Bind(R.id.question_tv_three)
    RadioButton questionTvThree;
    @Bind(R.id.question_rl_three)
    RelativeLayout questionRlThree;
    @Bind(R.id.fl_outter_last_container)
    FrameLayout flOutterLastContainer;
    @Bind(R.id.btn_save_msg)
    Button btnSaveMsg;
    /**
     * Inflated once in onCreate and reused. selectQuestion moves this one instance between the two
     * containers, so typed input survives a switch between the second and third rows.
     */
    private LinearLayout midLayout;
    private LayoutInflater inflater;

    /**
     * "1", "2" or "3" for the chosen question row; empty until a row is clicked or fillForm
     * restores it. With "1", saveMsg skips the whole form.
     */
    private String nonResiFlag = "";
    private String familyName = "";

    private String firstName = "";
    private String birthDate = "";
    private String livingAddress = "";
    private String livingAddress2 = "";
    private String birthAddress = "";
    private String birthAddress2 = "";
    private String taxCountry = "";
    private String taxId = "";
    private String specification = "";
    /**
     * Maps each tax-option label to a code ("1", "0" or "2"); filled in loadCountryData.
     */
    private Map<String, String> hasTaxFlagMap = new HashMap<>();
    /**
     * Country id to display name. fillForm uses it to show a saved country, so it must be loaded
     * first.
     */
    private Map<String, String> countryNameMap = new HashMap<>();

    /**
     * Reads country_list.json through FileUtils and turns each array element into a TaxCountryBean
     * with Gson, adding it to countryList and countryNameMap. If parsing fails partway, the stack
     * trace is printed and the countries read so far are kept, so the picker may show a short or
     * empty list.
     */
    private void loadCountryData() {
        String countryListstr = FileUtils.readFile(this, "country_list.json");
        Gson gson = new Gson();
        countryList = new ArrayList<>();
        try {
            JSONArray countryListArray = new JSONArray(countryListstr);
            for (int i = 0; i < countryListArray.length(); i++) {
                JSONObject object = countryListArray.getJSONObject(i);
                TaxCountryBean countryBean = gson.fromJson(object.toString(), TaxCountryBean.class);
                countryList.add(countryBean);
                countryNameMap.put(countryBean.getId(), countryBean.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hasTaxFlagMap.put("有纳税人识别号", "1");
        hasTaxFlagMap.put("居民国不发放纳税人识别号", "0");
        hasTaxFlagMap.put("其他原因无法提供", "2");
    }

    private void setClickListeners() {
        countryContainer.setOnClickListener(this);
        birthdayContainer.setOnClickListener(this);
        hasTaxContainer.setOnClickListener(this);
        nowLivingContainer.setOnClickListener(this);
        birthplaceContainer.setOnClickListener(this);
    }

    /**
     * Handles taps on the five picker rows inside midLayout, each opening a dialog whose callback
     * writes the chosen value back into the form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_birthday_container:
                Calendar displayCal = Calendar.getInstance();
                // Uses the birthDate field, not the label. fillForm and saveMsg set that field but
                // the callback below does not, so the dialog opens on the restored date, or on
                // today when there is none or it is the placeholder.
                if (!TextUtils.isEmpty(birthDate) && !isPlaceholder(birthDate)) {
                    Date date = DataUtils.parseDate(birthDate);
                    displayCal.setTime(date);
                }
                //时间选择器
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the label changes here; saveMsg copies it into birthDate. A pick on
                        // 5 March 1990 shows "1990-03-05".
                        birthdayValue.setText(formatDate(date));
                    }
                })
                        //年月日时分秒 的显示与否
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setDate(displayCal)
                        .build()
                        .show();
                break;
            case R.id.rl_country_container:
                // options1 indexes countryList. taxCountry keeps the id, which saveMsg requires
                // and fillForm maps back to a name.
                OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        countryValue.setText(countryList.get(options1).getPickerViewText());
                        taxCountry = countryList.get(options1).getId();
                    }
                }).build();
                optionsPickerView.setPicker(countryList);
                optionsPickerView.show();
                break;
            case R.id.rl_has_tax_container:
                // The chosen index (0, 1 or 2) is stored in taxOptionIndex. updateTaxIdVisibility
                // then shows the matching input and clears the other one.
                final List<String> optionsItems = Arrays.asList(hasTaxOptions);
                OptionsPickerView taxOptionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        hasTaxValue.setText(optionsItems.get(options1));
                        taxOptionIndex = options1;
                        updateTaxIdVisibility(taxOptionIndex);
                    }
                }).build();
                taxOptionsPicker.setPicker(optionsItems);
                taxOptionsPicker.show();
                break;

            case R.id.rl_now_living_container:
                // Only the label is set. saveMsg later decides from this label which address field
                // gets the detail text.
                final List<String> livingOptionsItems = Arrays.asList(livingOptions);
                OptionsPickerView livingOptionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        nowLivingValue.setText(livingOptionsItems.get(options1));
                    }
                }).build();
                livingOptionsPicker.setPicker(livingOptionsItems);
                livingOptionsPicker.show();
                break;
            case R.id.rl_birthplace_contianer:
                final List<String> birthOptionsItems = Arrays.asList(birthOptions);
                OptionsPickerView birthOptionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        birthplaceValue.setText(birthOptionsItems.get(options1));
                    }
                }).build();
                birthOptionsPicker.setPicker(birthOptionsItems);
                birthOptionsPicker.show();
                break;
        }
    }

    /**
     * Order matters here. midLayout must exist before initView searches it. loadCountryData must
     * fill countryNameMap before fillForm runs. setClickListeners needs the form fields that
     * initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tax_msg_ui);
        inflater = LayoutInflater.from(UserTaxMsgUI.this);
        // Inflated with no parent so it can later be added to either container.
        midLayout = (LinearLayout) inflater.inflate(R.layout.item_tax_mid_layout, null);
        ButterKnife.bind(this);
        loadCountryData();
        initView();
        setClickListeners();

    }

    /**
     * Question rows set nonResiFlag and move the form, the save button runs saveMsg, and back
     * closes the screen without saving.
     */
    @OnClick({R.id.common_back,
            R.id.question_rl_one,
            R.id.question_rl_two,
            R.id.question_rl_three,
            R.id.btn_save_msg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.question_rl_one:
                nonResiFlag = "1";
                selectQuestion("first");
                break;
            case R.id.question_rl_two:
                nonResiFlag = "2";
                selectQuestion("second");
                break;
            case R.id.question_rl_three:
                nonResiFlag = "3";
                selectQuestion("third");
                break;
            case R.id.btn_save_msg:
                saveMsg();
                break;
            case R.id.common_back:
                finish();
                break;
        }
    }

    /**
     * The index into hasTaxOptions chosen in the picker or inferred by fillForm. It selects the
     * branch in saveMsg.
     */
    private int taxOptionIndex = 0;

    /**
     * The index order here must match the 0/1/2 cases of updateTaxIdVisibility and the
     * taxOptionIndex branches in saveMsg.
     */
    String[] hasTaxOptions = {"有纳税人识别号 ", "居民国不发放纳税人识别号", "其他原因无法提供"};
    String[] livingOptions = {"中国境内", "中国境外"};
    String[] birthOptions = {"中国境内", "中国境外"};

    /**
     * With nonResiFlag "1", a bean holding only the flag is saved. Otherwise the form is read and
     * checked in order: names, birthday, country, tax option, then living and birth place. The
     * first failure shows a toast and returns without saving or closing.
     */
    private void saveMsg() {
        TaxExtraBean saveBean;
        if (!"1".equals(nonResiFlag)) {
            familyName = firstNameValue.getText().toString();
            firstName = lastNameValue.getText().toString();
            birthDate = birthdayValue.getText().toString();
            taxId = taxIdValue.getText().toString();
            specification = noTaxReasonValue.getText().toString();

            String livingDetail = nowLivingDetailValue.getText().toString();
            String birthDetail = birthplaceDetailValue.getText().toString();
            String livingStr = nowLivingValue.getText().toString();
            String birthplaceStr = birthplaceValue.getText().toString();
            String hasTaxStr = hasTaxValue.getText().toString();


            if (TextUtils.isEmpty(familyName)) {
                ToolsUtils.showToast("姓氏不能为空");
                return;
            }
            if (TextUtils.isEmpty(firstName)) {
                ToolsUtils.showToast("名字不能为空");
                return;
            }
            // Only the exact placeholder text counts as unset; an empty label would pass this
            // check.
            if (isPlaceholder(birthDate)) {
                ToolsUtils.showToast("请选择生日");
                return;
            }
            if (TextUtils.isEmpty(taxCountry)) {
                ToolsUtils.showToast("请选择国家");
                return;
            }
            if (isPlaceholder(hasTaxStr)) {
                ToolsUtils.showToast("请选择税收");
                return;
            }

            // Option 0 needs a tax id and option 2 needs a reason. Option 1 stores specification
            // "0", which fillForm reads back as option 1: an empty taxId with spec "0" takes its
            // last branch.
            if (taxOptionIndex == 0) {
                if (TextUtils.isEmpty(taxId)) {
                    ToolsUtils.showToast("请填写税收ID");
                    return;
                }
            } else if (taxOptionIndex == 2) {
                if (TextUtils.isEmpty(specification)) {
                    ToolsUtils.showToast("请填写无法提供税收ID的原因");
                    return;
                }
            } else {
                specification = "0";
            }

            if (isPlaceholder(livingStr)) {
                ToolsUtils.showToast("请选择现在居住地区域");
                return;
            }

            if (TextUtils.isEmpty(livingDetail)) {
                ToolsUtils.showToast("请填写详细居住地址");
                return;
            } else {
                // Only one of the pair is filled and the other is emptied, so fillForm can tell
                // the region from which one is non-empty. An inside detail "A" saves ("A", "");
                // any other label saves ("", "A").
                if ("中国境内".equals(livingStr)) {
                    livingAddress = livingDetail;
                    livingAddress2 = "";
                } else {
                    livingAddress = "";
                    livingAddress2 = livingDetail;
                }
            }

            if (isPlaceholder(birthplaceStr)) {
                ToolsUtils.showToast("请选择出生地区域");
                return;
            }

            if (TextUtils.isEmpty(birthDetail)) {
                ToolsUtils.showToast("请填写详细出生地址");
                return;
            } else {
                // Same split as the living address, for the birth address pair.
                if ("中国境内".equals(birthplaceStr)) {
                    birthAddress = birthDetail;
                    birthAddress2 = "";
                } else {
                    birthAddress = "";
                    birthAddress2 = birthDetail;
                }
            }

            // The constructor's argument order must match TaxExtraBean's; the two name values are
            // passed in the order they were read above.
            saveBean = new TaxExtraBean(nonResiFlag, familyName, firstName, birthDate, livingAddress, livingAddress2, birthAddress, birthAddress2, taxCountry, taxId, specification);
        } else {
            saveBean = new TaxExtraBean(nonResiFlag);
        }
        // Blanks the cached string under this key, saves the bean through ToolsUtils, then closes
        // the screen.
        CacheUtils.putString(this, "extra_tax_bean_info", "");
        ToolsUtils.saveTaxExtraBean(saveBean);
        finish();
    }

    /**
     * Exact match on the placeholder that fillForm shows for unset choices. An empty string is not
     * treated as the placeholder.
     */
    public boolean isPlaceholder(String data) {
        return "请选择".equals(data);
    }

    /**
     * Created in loadCountryData. The country picker shows it and looks up the selected id by its
     * index.
     */
    List<TaxCountryBean> countryList;

    /**
     * Each branch does nothing if its row is already checked. Otherwise it checks only that row
     * and shows at most one container. A view can have only one parent, so midLayout is removed
     * from the other container before being added; the first row only hides both containers and
     * leaves the form where it was.
     */
    private void selectQuestion(String flag) {
        switch (flag) {
            case "first":
                //选中第一项，隐藏两个表单容器
                if (!questionTvOne.isChecked()) {
                    questionTvOne.setChecked(true);
                    questionTvTwo.setChecked(false);
                    questionTvThree.setChecked(false);
                    flOutterMidContainer.setVisibility(View.GONE);
                    flOutterLastContainer.setVisibility(View.GONE);

                }
                break;
            case "second":
                //选中第二项，表单放到中间容器
                if (!questionTvTwo.isChecked()) {
                    questionTvOne.setChecked(false);
                    questionTvTwo.setChecked(true);
                    questionTvThree.setChecked(false);
                    flOutterMidContainer.setVisibility(View.VISIBLE);
                    flOutterLastContainer.setVisibility(View.GONE);
                    flOutterLastContainer.removeView(midLayout);
                    flOutterMidContainer.removeAllViews();
                    flOutterMidContainer.addView(midLayout);
                }
                break;
            case "third":
                //选中第三项，表单放到下面的容器
                if (!questionTvThree.isChecked()) {
                    questionTvOne.setChecked(false);
                    questionTvTwo.setChecked(false);
                    questionTvThree.setChecked(true);
                    flOutterMidContainer.setVisibility(View.GONE);
                    flOutterLastContainer.setVisibility(View.VISIBLE);
                    flOutterMidContainer.removeView(midLayout);
                    flOutterLastContainer.removeAllViews();
                    flOutterLastContainer.addView(midLayout);
                }
                break;
        }
    }

    /**
     * Views inside midLayout, assigned by hand in initView because ButterKnife binds only the
     * content view.
     */
    TextView firstNameKey;
    EditText firstNameValue;
    TextView lastNameKey;
    EditText lastNameValue;
    TextView birthdayValue;
    RelativeLayout birthdayContainer;
    TextView countryValue;
    RelativeLayout countryContainer;
    TextView hasTaxValue;
    RelativeLayout hasTaxContainer;
    TextView taxIdKey;
    EditText taxIdValue;
    RelativeLayout taxIdContainer;
    TextView noTaxReasonKey;
    EditText noTaxReasonValue;
    RelativeLayout noTaxReasonContainer;
    TextView nowLivingValue;
    RelativeLayout nowLivingContainer;
    EditText nowLivingDetailValue;
    TextView birthplaceValue;
    RelativeLayout birthplaceContainer;
    EditText birthplaceDetailValue;
    /**
     * Sets the title and finds the form views, then restores state from the bean ToolsUtils has
     * cached, or, when there is none, from the "taxBean" intent extra. That extra is used without
     * a null check, so it must be present when nothing is cached. A flag other than "1", "2" or
     * "3" selects no row but still fills the form.
     */
    private void initView() {
        commonTitle.setText("税收个人信息补充");

        firstNameKey = midLayout.findViewById(R.id.tv_frist_name);
        firstNameValue = midLayout.findViewById(R.id.et_frist_name);
        lastNameKey = midLayout.findViewById(R.id.tv_last_name);
        lastNameValue = midLayout.findViewById(R.id.et_last_name);
        birthdayValue = midLayout.findViewById(R.id.tv_birthday_value);
        birthdayContainer = midLayout.findViewById(R.id.rl_birthday_container);
        countryValue = midLayout.findViewById(R.id.tv_country_value);
        countryContainer = midLayout.findViewById(R.id.rl_country_container);
        hasTaxValue = midLayout.findViewById(R.id.tv_has_tax_value);
        hasTaxContainer = midLayout.findViewById(R.id.rl_has_tax_container);
        taxIdKey = midLayout.findViewById(R.id.tv_tax_id_key);
        taxIdValue = midLayout.findViewById(R.id.et_tax_id_value);
        taxIdContainer = midLayout.findViewById(R.id.rl_tax_id_contianer);
        noTaxReasonKey = midLayout.findViewById(R.id.tv_no_tax_reason_key);
        noTaxReasonValue = midLayout.findViewById(R.id.tv_no_tax_reason_value);
        noTaxReasonContainer = midLayout.findViewById(R.id.rl_no_tax_reason);
        nowLivingValue = midLayout.findViewById(R.id.tv_now_living_value);
        nowLivingContainer = midLayout.findViewById(R.id.rl_now_living_container);
        nowLivingDetailValue = midLayout.findViewById(R.id.et_now_living_detail_value);
        birthplaceValue = midLayout.findViewById(R.id.tv_birthplace_value);
        birthplaceContainer = midLayout.findViewById(R.id.rl_birthplace_contianer);
        birthplaceDetailValue = midLayout.findViewById(R.id.et_birthplace_detail_value);
        TaxExtraBean taxExtraBean = (TaxExtraBean) getIntent().getSerializableExtra("taxBean");

        TaxExtraBean localCacheExtraBean = ToolsUtils.loadTaxExtraBean();
        if (localCacheExtraBean != null) {
            if (localCacheExtraBean.getNonResiFlag().equals("1")) {
                selectQuestion("first");
            } else if (localCacheExtraBean.getNonResiFlag().equals("2")) {
                selectQuestion("second");
            } else if (localCacheExtraBean.getNonResiFlag().equals("3")) {
                selectQuestion("third");
            }
            //优先使用本地缓存
            fillForm(localCacheExtraBean);
        } else {
            if (taxExtraBean.getNonResiFlag().equals("1")) {
                selectQuestion("first");
            } else if (taxExtraBean.getNonResiFlag().equals("2")) {
                selectQuestion("second");
            } else if (taxExtraBean.getNonResiFlag().equals("3")) {
                selectQuestion("third");
            }
            fillForm(taxExtraBean);
        }


    }

    /**
     * Copies the bean into the state fields and then into the views. Choices that are not stored
     * directly are inferred from which values are non-empty.
     */
    private void fillForm(TaxExtraBean taxExtraBean) {
        nonResiFlag = taxExtraBean.getNonResiFlag();
        familyName = taxExtraBean.getEnglishFamliyName();
        firstName = taxExtraBean.getEnglishFirstName();
        birthDate = taxExtraBean.getBirthDate();
        taxCountry = taxExtraBean.getTaxCountry();
        taxId = taxExtraBean.getTaxId();
        specification = taxExtraBean.getSpecification();

        livingAddress = taxExtraBean.getLivingAddress();
        livingAddress2 = taxExtraBean.getLivingAddress2();
        birthAddress = taxExtraBean.getBirthAddress();
        birthAddress2 = taxExtraBean.getBirthAddress2();
        //firstname
        firstNameValue.setText(familyName);
        //lastname
        lastNameValue.setText(firstName);
        //birthday
        birthdayValue.setText(TextUtils.isEmpty(birthDate) ? "请选择" : birthDate);
        //hasTax
        if (TextUtils.isEmpty(taxId) && TextUtils.isEmpty(specification)) {
            hasTaxValue.setText("请选择");
        } else if (!TextUtils.isEmpty(taxId)) {
            updateTaxIdVisibility(0);
            hasTaxValue.setText("有纳税识别号");
            taxIdValue.setText(taxId);
            taxOptionIndex = 0;
        } else if (!"0".equals(specification)) {
            updateTaxIdVisibility(2);
            hasTaxValue.setText("其他原因无法提供");
            noTaxReasonValue.setText(specification);
            taxOptionIndex = 2;
        } else {
            updateTaxIdVisibility(1);
            hasTaxValue.setText("居民国不发放纳税人识别号");
            taxOptionIndex = 1;
        }


        // The region label comes from which address field is non-empty; the inside-China field is
        // checked first.
        if (TextUtils.isEmpty(livingAddress) && TextUtils.isEmpty(livingAddress2)) {
            nowLivingValue.setText("请选择");
        } else {
            if (!TextUtils.isEmpty(livingAddress)) {
                nowLivingValue.setText("中国境内");
                nowLivingDetailValue.setText(livingAddress);
            } else {
                nowLivingValue.setText("中国境外");
                nowLivingDetailValue.setText(livingAddress2);
            }
        }

        if (TextUtils.isEmpty(birthAddress) && TextUtils.isEmpty(birthAddress2)) {
            birthplaceValue.setText("请选择");
        } else {
            if (!TextUtils.isEmpty(birthAddress)) {
                birthplaceValue.setText("中国境内");
                birthplaceDetailValue.setText(birthAddress);
            } else {
                birthplaceValue.setText("中国境外");
                birthplaceDetailValue.setText(birthAddress2);
            }
        }


        // Shows the name for the stored id, or the placeholder when there is no country.
        countryValue.setText(TextUtils.isEmpty(taxCountry) ? "请选择" : countryNameMap.get(taxCountry));
    }


    //0:有纳税人识别号 1:居民国不发放 2:其他原因无法提供
    private void updateTaxIdVisibility(int option) {
        switch (option) {
            case 0:
                taxIdContainer.setVisibility(View.VISIBLE);
                noTaxReasonContainer.setVisibility(View.GONE);
                specification = "";
                noTaxReasonValue.setText("");
                break;
            case 1:
                taxIdContainer.setVisibility(View.GONE);
                noTaxReasonContainer.setVisibility(View.GONE);

                specification = "0";

                taxId = "";
                taxIdValue.setText("");
                noTaxReasonValue.setText("");
                break;
            case 2:
                taxIdContainer.setVisibility(View.GONE);
                noTaxReasonContainer.setVisibility(View.VISIBLE);

                taxId = "";
                taxIdValue.setText("");
                break;
        }
    }

    /**
     * Builds a formatter on each call and uses the default locale and time zone, so 9 July 2001
     * becomes "2001-07-09".
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
