package com.syvonix.lib.applet.model

/**
 * 吊起键盘
 *
 * @property type 键盘的类型
 * @property maxLength 最大输入长度
 * @property password 密文
 * @property style 自定义样式
 * @property data 设定键盘的代码
 * @property placeholder	占位符	String
 * @property placeholderStyle	placeholder的样式
 * @property confirmHold	点击完成按钮时，是否保持键盘弹起
 * @property confirmType	设置键盘右下角按钮的文字
 * @property adjustPosition	当键盘弹起时，是否自动上推页面
 * @property holdKeyboard	是否保持键盘输入不收起
 * @property defaultValue	键盘默认值
 * @property cursor	键盘光标位置
 * @property selectionStart	光标起始位置
 * @property selectionEnd	光标结束位置
 *
 */
data class ShowKeyboardParams(
    val type: String,
    val maxLength: Int,
    val password: Boolean,
    val style: Style,
    val data: String,
    val placeholder: String,
    val placeholderStyle: PlaceholderStyle,
    val confirmHold: Boolean,
    val confirmType: String,
    val adjustPosition: Boolean,
    val holdKeyboard: Boolean,
    val defaultValue: String,
    val cursor: Int,
    val selectionStart: Int = -1,
    val selectionEnd: Int = -1
)
