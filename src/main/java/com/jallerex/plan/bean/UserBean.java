/*
 * Flat, mutable record of a user's account, profile, wallet and risk attributes, read and written
 * through public fields with no behavior of its own; every field starts with a non-null default.
 */
package com.jallerex.plan.bean;

public class UserBean {

	public String id = "";
	public String uuid = "";
	public String uid = "";
	public String type = "";
	public String account = "";
	public String accountId = "";
	public String unionId = "";
	public String wxOpenId = "";
	public String password = "";
	public String nickname = "";
	public String gender = "";
	public String province = "";
	public String city = "";
	public String status = "";
	public int flag = 0;
	public String fullName ="";
	public String headImg = "";
	public String identityNo = "";
	public int isWallet = 0;
	public int risk = 0;
	public int isPassword = 0;
	/**
	 * These three hold numbers as text and start at "0" instead of empty like the other text
	 * fields, so parsing them before any assignment still yields zero.
	 */
	public String moneyEdu = "0";
	public String moneyRetire = "0";
	public String level = "0";
	public String version = "";

	//完善信息相关字段
	public String accountName =  "";
	public String address = "";
	public int adequacyInfoReady = 0;
	public String beneficiaryIdentityNo = "";
	public String beneficiaryName = "";
	public String career = "";
	public String email = "";
	public String investorIdentityNo = "";
	public String investorName = "";
	public int isMinRiskGrade = 0;
	public String nationality= "";
	public String phone = "";
	public String rid = "";
	public String riskGrade5 = "0";
	public String selections = "";

}
