/*
 * Implements an overlay "more" menu for an applet page that opens and closes through toggleMenu.
 * The content panel slides while the background fades between transparent and a tint at the same
 * time. Each time the menu opens, the header shows the applet avatar and title. A built-in action
 * row (forward, back to home, feedback) is rebuilt, and a second row is filled from items the host
 * registered, fetched through an app-service call. Tapping any item starts closing the menu, then
 * either runs a built-in action or reports the item id to the host service. The context must be a
 * FinAppHomeActivity, and setMoreMenuListener must be called before the first toggle.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.ipc.IpcCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinAppRegistry
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.google.gson.reflect.TypeToken
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.ValueCallback
import org.jetbrains.anko.dip
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * Starts out GONE; toggleMenu is the only public way to show or hide it.
 */
class MoreMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Supplies per-page state that is read each time the menu opens or an item is clicked: the
     * page id for service calls, the path and web view url for the forward payload, and whether
     * back to home is enabled.
     */
    interface MoreMenuListener {
        fun getPageId(): Int
        fun getPath(): String?
        fun getWebViewUrl(): String?
        fun isBackToHomeVisible(): Boolean
    }

    /**
     * Being lateinit, this throws if the menu is opened or an item is handled before
     * setMoreMenuListener has run.
     */
    private lateinit var moreMenuListener: MoreMenuListener
    private lateinit var showAnimation: Animation
    private lateinit var hideAnimation: Animation
    private lateinit var bgValueAnimator: ValueAnimator

    /**
     * Set from the start to the end of either content animation; toggleMenu ignores calls while it
     * is true, so a show and a hide never overlap.
     */
    private var animating = false

    private lateinit var contentLayout: LinearLayout
    private lateinit var ivAvatar: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var dividerRegisterMenuItems: View
    private lateinit var rvRegisterMenuItems: RecyclerView
    private lateinit var rvInnerMenuItems: RecyclerView
    /**
     * Created lazily when initViews, run from init, assigns it; both adapters send clicks into
     * handleMenuItem.
     */
    private val innerMenuItemsAdapter by lazy {
        MoreMenuAdapter(context) {
            handleMenuItem(it)
        }
    }
    private val registerMenuItemsAdapter by lazy {
        MoreMenuAdapter(context) {
            handleMenuItem(it)
        }
    }

    /**
     * Read on first use and then cached for the life of the view; a null appId becomes an empty
     * string.
     */
    private val appId: String by lazy {
        FinAppRegistry.getFinAppInfo().appId ?: ""
    }
    private val appAvatar: String by lazy {
        FinAppRegistry.getFinAppInfo().appAvatar ?: ""
    }
    private val backgroundColor: Int by lazy { ContextCompat.getColor(context, R.color.color_99969696) }
    private val dip20: Int by lazy { context.dip(20) }
    private val dip40: Int by lazy { context.dip(40) }

    /**
     * initViews leaves the overlay GONE, so nothing is visible until toggleMenu is called.
     */
    init {
        initViews()
        initAnimations()
    }

    fun setMoreMenuListener(moreMenuListener: MoreMenuListener) {
        this.moreMenuListener = moreMenuListener
    }

    private fun openAboutApplet() {
        context.startActivity<AboutAppletActivity>()
    }

    /**
     * The background animator reverses from its current value back toward transparent. Visibility
     * becomes GONE only in hideAnimation's end callback, so the overlay keeps taking touches until
     * then.
     */
    private fun hideWithAnimation() {
        contentLayout.startAnimation(hideAnimation)
        bgValueAnimator.reverse()
    }

    private fun initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.fin_applet_more_menu_content_enter)
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                animating = false
            }

            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }
        })
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fin_applet_more_menu_content_exit)
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // Visibility is set to GONE only here, after the exit animation. Until then toggleMenu
            // still sees VISIBLE, and animating blocks it anyway.
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
                animating = false
            }

            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }
        })
        // Fades the overlay background from transparent to backgroundColor over 300 ms; start() is
        // used on show and reverse() on hide.
        bgValueAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), Color.TRANSPARENT, backgroundColor).apply {
                addUpdateListener { animation ->
                    setBackgroundColor(animation.animatedValue as Int)
                }
                duration = 300
            }
    }

    private fun initViews() {
        // Inflating with this as the root attaches the layout to this FrameLayout and returns the
        // root, so later lookups go through it. The about row closes the menu and then starts the
        // about activity.
        val contentView = View.inflate(context, R.layout.fin_applet_more_menu, this).also {
            val rlAboutApplet = it.findViewById<RelativeLayout>(R.id.rlAboutApplet)
            rlAboutApplet.setOnClickListener {
                toggleMenu()
                openAboutApplet()
            }
        }
        ivAvatar = contentView.findViewById(R.id.ivAvatar)
        tvTitle = contentView.findViewById(R.id.tvTitle)
        rvInnerMenuItems = contentView.findViewById<RecyclerView>(R.id.rvInnerMenuItems).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = innerMenuItemsAdapter
        }
        dividerRegisterMenuItems =
            contentView.findViewById<View>(R.id.dividerRegisterMenuItems)
        rvRegisterMenuItems = contentView.findViewById<RecyclerView>(R.id.rvRegisterMenuItems).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = registerMenuItemsAdapter
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            toggleMenu()
        }
        contentLayout = contentView.findViewById(R.id.llContent)
        // set on click listener to intercept
        contentLayout.setOnClickListener(null)
        // Taps on the tinted area outside llContent land here and close the menu.
        setOnClickListener {
            toggleMenu()
        }
        visibility = View.GONE
    }

    /**
     * Back to home and feedback are appended at once unless uiConfig hides them; back to home is
     * added disabled when the listener reports it as not visible. Forward is inserted at index 0
     * only when the page service answers the onShareAppMessage check. The adapter is updated only
     * from that callback, so if no answer arrives the row is not refreshed.
     */
    private fun loadBuiltinMenuItems() {
        val menuItems = arrayListOf<MoreMenuItem>()
        val done: () -> Unit = {
            innerMenuItemsAdapter.setItems(menuItems)
        }
        // back to home
        val uiConfig = FinAppRegistry.getFinAppConfig().uiConfig
        if (uiConfig?.isHideBackHome != true) {
            val item = if (moreMenuListener.isBackToHomeVisible()) {
                MoreMenuItem(
                    id = R.id.fin_applet_more_menu_item_back_to_home,
                    icon = R.drawable.fin_applet_more_menu_item_back_to_home,
                    title = context.getString(R.string.fin_applet_more_menu_back_to_home)
                )
            } else
                MoreMenuItem(
                    id = R.id.fin_applet_more_menu_item_back_to_home,
                    icon = R.drawable.fin_applet_more_menu_item_back_to_home,
                    title = context.getString(R.string.fin_applet_more_menu_back_to_home),
                    enabled = false
                )
            menuItems.add(item)
        }
        // feedback & complaint
        val uiConfig1 = FinAppRegistry.getFinAppConfig().uiConfig
        if (uiConfig1?.isHideFeedbackAndComplaints != true)
            menuItems.add(
                MoreMenuItem(
                    id = R.id.fin_applet_more_menu_item_feedback_and_complaint,
                    icon = R.drawable.fin_applet_more_menu_item_feedback,
                    title = context.getString(R.string.fin_applet_more_menu_feedback_and_complaint)
                )
            )
        // forward
        (context as FinAppHomeActivity).invokeServiceMethod(
            "onShareAppMessage",
            "{\"isCheck\":true}",
            moreMenuListener.getPageId(),
            object : ValueCallback<String> {
                override fun onReceiveValue(p0: String?) {
                    // Only the exact reply "true" enables forward. With the reply "false" or null,
                    // a disabled forward item is placed ahead of back to home and feedback.
                    if (p0 == "true")
                        menuItems.add(
                            0, MoreMenuItem(
                                id = R.id.fin_applet_more_menu_item_forward,
                                icon = R.drawable.fin_applet_more_menu_item_forward,
                                title = context.getString(R.string.fin_applet_more_menu_forward)
                            )
                        )
                    else
                        menuItems.add(
                            0, MoreMenuItem(
                                id = R.id.fin_applet_more_menu_item_forward,
                                icon = R.drawable.fin_applet_more_menu_item_forward,
                                title = context.getString(R.string.fin_applet_more_menu_forward),
                                enabled = false
                            )
                        )
                    done()
                }
            })
    }

    private fun loadRegisteredMenuItems() {
        val registeredMenuItems = arrayListOf<MoreMenuItem>()

        // Runs on the UI thread because it changes views. It is reached on cancel, failure,
        // success and thrown exceptions alike. With an empty list, the divider and second row are
        // hidden and the inner row gets 40dp top and bottom margins; otherwise it gets 20dp.
        val done: () -> Unit = {
            context.runOnUiThread {
                registerMenuItemsAdapter.setItems(registeredMenuItems)
                val lp = rvInnerMenuItems.layoutParams as LinearLayout.LayoutParams
                if (registeredMenuItems.isEmpty()) {
                    dividerRegisterMenuItems.visibility = View.GONE
                    rvRegisterMenuItems.visibility = View.GONE
                    lp.topMargin = dip40
                    lp.bottomMargin = dip40
                } else {
                    dividerRegisterMenuItems.visibility = View.VISIBLE
                    rvRegisterMenuItems.visibility = View.VISIBLE
                    lp.topMargin = dip20
                    lp.bottomMargin = dip20
                }
            }
        }

        (context as FinAppHomeActivity).callAppService("getRegisteredMoreMenuItems") {
            try {
                it.queryMenuItems(appId, object : IpcCallback.Listener {
                    override fun onCancel() {
                        done()
                    }

                    override fun onFailure() {
                        done()
                    }

                    override fun onSuccess(p0: String?) {
                        // A parse error is logged and treated as no items, and Gson returns null
                        // for a null string, so both cases hide the registered row just as an
                        // empty result does.
                        val menuItems = try {
                            GlobalDeps.getGSon2()
                                .fromJson<List<MoreMenuItem>>(p0, object : TypeToken<List<MoreMenuItem>>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (menuItems != null) {
                            registeredMenuItems.addAll(menuItems)
                        }
                        done()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                done()
            }
        }
    }

    private fun showWithAnimation() {
        // setupHeader calls done right after starting both item loads without waiting for them, so
        // the menu appears at once and the rows fill in when their callbacks arrive.
        setupHeader {
            context.runOnUiThread {
                visibility = View.VISIBLE
                contentLayout.startAnimation(showAnimation)
                bgValueAnimator.start()
            }
        }
    }

    private fun setupHeader(done: () -> Unit) {
        // A blank avatar hides the image view; otherwise the avatar is loaded into it through
        // FinAppRegistry.
        if (appAvatar.isBlank()) {
            ivAvatar.visibility = View.GONE
        } else {
            ivAvatar.visibility = View.VISIBLE
            FinAppRegistry.loadAvatar(context, ivAvatar, 5)
        }
        tvTitle.text = FinAppRegistry.getFinAppInfo().appTitle ?: ""
        loadBuiltinMenuItems()
        loadRegisteredMenuItems()
        done()
    }

    /**
     * toggleMenu runs first; the menu is visible when an item is tapped, so this starts the hide
     * unless an animation is still running.
     */
    private fun handleMenuItem(menuItem: MoreMenuItem) {
        toggleMenu()
        val appInfo = (context as FinAppHomeActivity).getAppInfo()
        when (menuItem.id) {
            R.id.fin_applet_more_menu_item_forward -> {
                // When the web view url counts as a network url (http or https), it is added to
                // the share payload; otherwise the key is left out. The service call passes no
                // callback.
                val data = JSONObject().apply {
                    put("title", appInfo.appTitle ?: "")
                    put("desc", appInfo.appDescription ?: "")
                    put("imageUrl", appInfo.appThumbnail ?: "")
                    put("path", moreMenuListener.getPath() ?: "")
                    put("from", "menu")
                    val webViewUrl = moreMenuListener.getWebViewUrl()
                    if (URLUtil.isNetworkUrl(webViewUrl)) {
                        put("webViewUrl", webViewUrl)
                    }
                }
                (context as FinAppHomeActivity).invokeServiceMethod(
                    "onShareAppMessage",
                    data.toString(),
                    moreMenuListener.getPageId(),
                    null
                )
            }
            R.id.fin_applet_more_menu_item_back_to_home -> (context as FinAppHomeActivity).backToHome()
            R.id.fin_applet_more_menu_item_feedback_and_complaint -> {
                val apiUrl = FinAppRegistry.getFinAppConfig().apiUrl
                val bindName = AppInfoUtils.getBindName(context)
                val appVersion = appInfo.appVersion
                val sdkVersion = "2.9.8"
                val sysType = GlobalDeps.getAndroidSystemVersion2()
                val deviceBrand = Build.BRAND
                val deviceModel = Build.MODEL
                // Keeps only the last path segment of the avatar URL, for example
                // ".../img/logo.png" gives "logo.png". Null values here and in the title are
                // written into the query as the text null.
                val appLogo = appInfo.appAvatar?.substringAfterLast("/")

                // Each query value goes through Uri.encode, while apiUrl is inserted as it is.
                val url =
                    "${apiUrl}/mop/scattered-page/#/feedback?appId=${Uri.encode(appId)}&appName=${Uri.encode("${appInfo.appTitle}")}&" +
                            "bindName=${Uri.encode("$bindName")}&appVersion=${Uri.encode("$appVersion")}&sdkVersion=$sdkVersion&" +
                            "sysType=${Uri.encode("$sysType")}&deviceBrand=${Uri.encode(deviceBrand)}&deviceModel=${Uri.encode(deviceModel)}&" +
                            "appLogo=${Uri.encode("$appLogo")}"

                // Opens the feedback page in WebViewActivity, titled with the feedback string and
                // given "close" as its last argument.
                WebViewActivity.start(context, url, context.getString(R.string.fin_applet_more_menu_feedback_and_complaint), "close")
            }
            else -> (context as FinAppHomeActivity).callAppService("onRegisteredMoreMenuItemClicked") {
                try {
                    it.onRegisteredMoreMenuItemClicked(appId, menuItem.id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing while an animation runs. Any visibility other than VISIBLE, such as GONE after
     * init or after a hide, opens the menu.
     */
    fun toggleMenu() {
        if (animating) {
            return
        }
        if (visibility != View.VISIBLE) {
            showWithAnimation()
        } else {
            hideWithAnimation()
        }
    }
}
