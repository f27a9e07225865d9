/*
 * Holds one employee's salary detail for a single month as a plain serializable bean: identity
 * fields, income items, company contributions, deductions and totals. Every value, amounts and day
 * counts included, is kept as a String exactly as set, and each getter returns what its setter
 * last stored, or null before that. No method parses, checks or adds up the values, so the totals
 * sit beside the items without being computed from them. Callers must convert the text themselves
 * before doing any arithmetic.
 */
package com.ixlavik.App.MipUIModel.MobileHR.parseResponse;

import java.io.Serializable;

/**
 * 获取薪资详细信息
 * 
 */
public class HRSalary implements Serializable {

	/**
	 * Fixed at 1 so serialized instances keep deserializing after compatible field changes;
	 * changing it makes copies serialized earlier fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Month label kept as free text; this class checks no format, so any string or null is
	 * accepted.
	 */
	private String salaryMonth;// 当前月份

	private String employeeId;// 员工编号

	/**
	 * Base amount for the month as text; the note field holds its remark, and the two are set
	 * separately.
	 */
	private String monthlySalaryBase;// 月度薪资基数

	/**
	 * Income total is stored as supplied; it is not derived from basicSalary, bonus or the subsidy
	 * fields, so it can differ from their sum if a caller sets them inconsistently.
	 */
	private String atotal;// 收入合计

	private String note;// 月度薪资基数备注

	private String positionGradeName;// 职等名称

	private String employeeName;// 员工姓名

	private String positionGradeCode;// 职等编码

	private String publicTransitsubsidy;// 公共交通补贴

	private String salary5;// 补扣5

	private String workProtection;// 劳动保护

	private String coolingFee;// 降温

	private String onlyChildSubsidy;// 独生子女费

	private String holidayFee;// 节日费

	private String unionDues;// 工会费

	/**
	 * Company-paid welfare, kept apart from welfare, which has its own getter and setter; setting
	 * one leaves the other unchanged.
	 */
	private String welfarec;// 福利(福利费-公司支付)

	/**
	 * This block of fields, down to annuityp, has its accessors at the end of the class, after the
	 * realSalary pair, not next to the fields declared below it.
	 */
	private String houseCmoney;// 住房公积金企业缴存金

	private String houseCaddMoney;// 住房公积金（单位补充缴存)

	private String pensionCmoney;// 养老保险缴费

	/**
	 * Independent of medicalIns declared further down: each has its own accessors and nothing
	 * copies one into the other.
	 */
	private String medicalCmoney;// 医疗保险

	/**
	 * Likewise independent of joblessIns, with separate accessors.
	 */
	private String unemploymentCmoney;// 失业保险

	private String injuriesCmoney;// 工伤保险

	private String bearCmoney;// 生育保险

	private String inscAddmoney;// 企业年金

	private String annuityPmoneyPreTax;// 商业保险缴费(税前)

	private String annuityPmoneyAfterTax;// 商业保险(税后)

	private String annuityc;// 年金(公司)

	private String annuityp;// 年金(支出)

	/**
	 * Day count held as text, so a value such as "21.5" or an empty string is stored unchanged.
	 */
	private String realDays;// 实际天数

	private String basicSalary;// 基本工资

	private String monthlyScore;// 月度绩效

	private String bonus;// 奖金

	private String commSubsidy;// 通信补贴

	private String otherSalary;// 其他补贴

	private String houseMoney;// 住房补贴

	/**
	 * Shares its label with otherSalary, yet the two are separate fields with separate accessors,
	 * so a value set on one never shows on the other.
	 */
	private String otherMoney;// 其他补贴

	/**
	 * Taxable income is stored as supplied; it is not computed from the income and deduction
	 * fields above.
	 */
	private String shoudTaxIncome;// 应扣税收入

	private String phouseFund;// 住房公积金

	private String pensionIns;// 养老保险

	private String medicalIns;// 医疗保险

	private String joblessIns;// 失业保险

	private String pinsurance;// 商业保险

	/**
	 * One field covers both attendance deductions and additions; this class keeps no separate sign
	 * or direction for it.
	 */
	private String attendenceCuts;// 考勤扣款/加款

	private String addOrReduce;// 放调/调入

	/**
	 * Two deduction totals exist, this one and cutsSubtotal; both are stored as given, and neither
	 * is checked against the items or against each other.
	 */
	private String shouldSubTotal;// 应扣合计

	private String welfare;// 福利费

	private String incomeTax;// 所得税

	private String cutsSubtotal;// 扣款合计

	/**
	 * Net pay is stored as supplied; nothing here subtracts cutsSubtotal from atotal, so a caller
	 * that edits an item must also update this value.
	 */
	private String realSalary;// 实发

 	
 	/**
 	 * Returns the month exactly as stored; nothing here converts it to a date.
 	 */
 	public String getSalaryMonth() {
		return salaryMonth;
	}

	/**
	 * Keeps the reference as given, with no trimming or validation; passing null clears the month.
	 */
	public void setSalaryMonth(String salaryMonth) {
		this.salaryMonth = salaryMonth;
	}

 	/**
	 * 获取：员工编号
	 */
	public String getEmployeeId() {
		return employeeId;
	}

	/**
	 * 设置：员工编号
	 */
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	/**
	 * 获取：月度薪资基数
	 */
	public String getMonthlySalaryBase() {
		return monthlySalaryBase;
	}

	/**
	 * 设置：月度薪资基数
	 */
	public void setMonthlySalaryBase(String monthlySalaryBase) {
		// Every setter, this one included, overwrites the previous value with no check, so the
		// last call wins.
		this.monthlySalaryBase = monthlySalaryBase;
	}

	/**
	 * 获取：收入合计
	 */
	public String getAtotal() {
		return atotal;
	}

	/**
	 * 设置：收入合计
	 */
	public void setAtotal(String atotal) {
		this.atotal = atotal;
	}

	/**
	 * 获取：月度薪资基数备注
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 设置：月度薪资基数备注
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 获取：职等名称
	 */
	public String getPositionGradeName() {
		return positionGradeName;
	}

	/**
	 * 设置：职等名称
	 */
	public void setPositionGradeName(String positionGradeName) {
		this.positionGradeName = positionGradeName;
	}

	/**
	 * 获取：员工姓名
	 */
	public String getEmployeeName() {
		return employeeName;
	}

	/**
	 * 设置：员工姓名
	 */
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	/**
	 * 获取：职等编码
	 */
	public String getPositionGradeCode() {
		return positionGradeCode;
	}

	/**
	 * 设置：职等编码
	 */
	public void setPositionGradeCode(String positionGradeCode) {
		this.positionGradeCode = positionGradeCode;
	}

	/**
	 * 获取：公共交通补贴
	 */
	public String getPublicTransitsubsidy() {
		return publicTransitsubsidy;
	}

	/**
	 * 设置：公共交通补贴
	 */
	public void setPublicTransitsubsidy(String publicTransitsubsidy) {
		this.publicTransitsubsidy = publicTransitsubsidy;
	}

	/**
	 * 获取：补扣5
	 */
	public String getSalary5() {
		return salary5;
	}

	/**
	 * 设置：补扣5
	 */
	public void setSalary5(String salary5) {
		this.salary5 = salary5;
	}

	/**
	 * 获取：劳动保护
	 */
	public String getWorkProtection() {
		return workProtection;
	}

	/**
	 * 设置：劳动保护
	 */
	public void setWorkProtection(String workProtection) {
		this.workProtection = workProtection;
	}

	/**
	 * 获取：降温
	 */
	public String getCoolingFee() {
		return coolingFee;
	}

	/**
	 * 设置：降温
	 */
	public void setCoolingFee(String coolingFee) {
		this.coolingFee = coolingFee;
	}

	/**
	 * 获取：独生子女费
	 */
	public String getOnlyChildSubsidy() {
		return onlyChildSubsidy;
	}

	/**
	 * 设置：独生子女费
	 */
	public void setOnlyChildSubsidy(String onlyChildSubsidy) {
		this.onlyChildSubsidy = onlyChildSubsidy;
	}

	/**
	 * 获取：节日费
	 */
	public String getHolidayFee() {
		return holidayFee;
	}

	/**
	 * 设置：节日费
	 */
	public void setHolidayFee(String holidayFee) {
		this.holidayFee = holidayFee;
	}

	/**
	 * 获取：实际天数
	 */
	public String getRealDays() {
		return realDays;
	}

	/**
	 * 设置：实际天数
	 */
	public void setRealDays(String realDays) {
		this.realDays = realDays;
	}

	/**
	 * 获取：基本工资
	 */
	public String getBasicSalary() {
		return basicSalary;
	}

	/**
	 * 设置：基本工资
	 */
	public void setBasicSalary(String basicSalary) {
		this.basicSalary = basicSalary;
	}

	/**
	 * 获取：月度绩效
	 */
	public String getMonthlyScore() {
		return monthlyScore;
	}

	/**
	 * 设置：月度绩效
	 */
	public void setMonthlyScore(String monthlyScore) {
		this.monthlyScore = monthlyScore;
	}

	/**
	 * 获取：奖金
	 */
	public String getBonus() {
		return bonus;
	}

	/**
	 * 设置：奖金
	 */
	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	/**
	 * 获取：通信补贴
	 */
	public String getCommSubsidy() {
		return commSubsidy;
	}

	/**
	 * 设置：通信补贴
	 */
	public void setCommSubsidy(String commSubsidy) {
		this.commSubsidy = commSubsidy;
	}

	/**
	 * 获取：其他补贴
	 */
	public String getOtherSalary() {
		return otherSalary;
	}

	/**
	 * 设置：其他补贴
	 */
	public void setOtherSalary(String otherSalary) {
		this.otherSalary = otherSalary;
	}

	/**
	 * 获取：住房补贴
	 */
	public String getHouseMoney() {
		return houseMoney;
	}

	/**
	 * 设置：住房补贴
	 */
	public void setHouseMoney(String houseMoney) {
		this.houseMoney = houseMoney;
	}

	/**
	 * 获取：其他补贴
	 */
	public String getOtherMoney() {
		return otherMoney;
	}

	/**
	 * 设置：其他补贴
	 */
	public void setOtherMoney(String otherMoney) {
		this.otherMoney = otherMoney;
	}

	/**
	 * 获取：应扣税收入
	 */
	public String getShoudTaxIncome() {
		return shoudTaxIncome;
	}

	/**
	 * 设置：应扣税收入
	 */
	public void setShoudTaxIncome(String shoudTaxIncome) {
		this.shoudTaxIncome = shoudTaxIncome;
	}

	/**
	 * 获取：住房公积金
	 */
	public String getPhouseFund() {
		return phouseFund;
	}

	/**
	 * 设置：住房公积金
	 */
	public void setPhouseFund(String phouseFund) {
		this.phouseFund = phouseFund;
	}

	/**
	 * 获取：养老保险
	 */
	public String getPensionIns() {
		return pensionIns;
	}

	/**
	 * 设置：养老保险
	 */
	public void setPensionIns(String pensionIns) {
		this.pensionIns = pensionIns;
	}

	/**
	 * 获取：医疗保险
	 */
	public String getMedicalIns() {
		return medicalIns;
	}

	/**
	 * 设置：医疗保险
	 */
	public void setMedicalIns(String medicalIns) {
		this.medicalIns = medicalIns;
	}

	/**
	 * 获取：失业保险
	 */
	public String getJoblessIns() {
		return joblessIns;
	}

	/**
	 * 设置失业保险
	 * 
	 * @param joblessIns
	 */
	public void setJoblessIns(String joblessIns) {
		// Stores the value without touching unemploymentCmoney, even though both carry the same
		// label.
		this.joblessIns = joblessIns;
	}

	/**
	 * 获取：商业保险
	 */
	public String getPinsurance() {
		return pinsurance;
	}

	/**
	 * 设置：商业保险
	 */
	public void setPinsurance(String pinsurance) {
		this.pinsurance = pinsurance;
	}

	/**
	 * 获取：考勤扣款/加款
	 */
	public String getAttendenceCuts() {
		return attendenceCuts;
	}

	/**
	 * 设置：考勤扣款/加款
	 */
	public void setAttendenceCuts(String attendenceCuts) {
		this.attendenceCuts = attendenceCuts;
	}

	/**
	 * 获取：放调/调入
	 */
	public String getAddOrReduce() {
		return addOrReduce;
	}

	/**
	 * 设置：放调/调入
	 */
	public void setAddOrReduce(String addOrReduce) {
		this.addOrReduce = addOrReduce;
	}

	/**
	 * 获取：应扣合计
	 */
	public String getShouldSubTotal() {
		return shouldSubTotal;
	}

	/**
	 * 设置：应扣合计
	 */
	public void setShouldSubTotal(String shouldSubTotal) {
		this.shouldSubTotal = shouldSubTotal;
	}

	/**
	 * 获取：工会费
	 */
	public String getUnionDues() {
		// Accessors for unionDues sit here although the field is declared near the top; their
		// place in the class has no effect on behaviour.
		return unionDues;
	}

	/**
	 * 设置：工会费
	 */
	public void setUnionDues(String unionDues) {
		this.unionDues = unionDues;
	}

	/**
	 * 获取：福利费
	 */
	public String getWelfare() {
		return welfare;
	}

	/**
	 * 设置：福利费
	 */
	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

	/**
	 * 获取：所得税
	 */
	public String getIncomeTax() {
		return incomeTax;
	}

	/**
	 * 设置：所得税
	 */
	public void setIncomeTax(String incomeTax) {
		this.incomeTax = incomeTax;
	}

	/**
	 * 获取：扣款合计
	 */
	public String getCutsSubtotal() {
		return cutsSubtotal;
	}

	/**
	 * 设置：扣款合计
	 */
	public void setCutsSubtotal(String cutsSubtotal) {
		this.cutsSubtotal = cutsSubtotal;
	}

	/**
	 * 获取：实发
	 */
	public String getRealSalary() {
		// Returns the net figure exactly as last set, not a value recomputed from the items.
		return realSalary;
	}

	/**
	 * 设置：实发
	 */
	public void setRealSalary(String realSalary) {
		this.realSalary = realSalary;
	}

	/**
	 * 获取：福利(福利费-公司支付)
	 */
	public String getWelfarec() {
		// Returns the company-paid welfare only; getWelfare reads the other field.
		return welfarec;
	}

	/**
	 * 设置：福利(福利费-公司支付)
	 */
	public void setWelfarec(String welfarec) {
		this.welfarec = welfarec;
	}

	/**
	 * 获取：住房公积金企业缴存金
	 */
	public String getHouseCmoney() {
		return houseCmoney;
	}

	/**
	 * 设置：住房公积金企业缴存金
	 */
	public void setHouseCmoney(String houseCmoney) {
		this.houseCmoney = houseCmoney;
	}

	/**
	 * 获取：住房公积金（单位补充缴存)
	 */
	public String getHouseCaddMoney() {
		return houseCaddMoney;
	}

	/**
	 * 设置：住房公积金（单位补充缴存)
	 */
	public void setHouseCaddMoney(String houseCaddMoney) {
		this.houseCaddMoney = houseCaddMoney;
	}

	/**
	 * 获取：养老保险缴费
	 */
	public String getPensionCmoney() {
		return pensionCmoney;
	}

	/**
	 * 设置：养老保险缴费
	 */
	public void setPensionCmoney(String pensionCmoney) {
		this.pensionCmoney = pensionCmoney;
	}

	/**
	 * 获取：医疗保险
	 */
	public String getMedicalCmoney() {
		// Reads medicalCmoney only; getMedicalIns returns the other, unrelated field.
		return medicalCmoney;
	}

	/**
	 * 设置：医疗保险
	 */
	public void setMedicalCmoney(String medicalCmoney) {
		this.medicalCmoney = medicalCmoney;
	}

	/**
	 * 获取：失业保险
	 */
	public String getUnemploymentCmoney() {
		return unemploymentCmoney;
	}

	/**
	 * 设置：失业保险
	 */
	public void setUnemploymentCmoney(String unemploymentCmoney) {
		this.unemploymentCmoney = unemploymentCmoney;
	}

	/**
	 * 获取：工伤保险
	 */
	public String getInjuriesCmoney() {
		return injuriesCmoney;
	}

	/**
	 * 设置：工伤保险
	 */
	public void setInjuriesCmoney(String injuriesCmoney) {
		this.injuriesCmoney = injuriesCmoney;
	}

	/**
	 * 获取：生育保险
	 */
	public String getBearCmoney() {
		return bearCmoney;
	}

	/**
	 * 设置：生育保险
	 */
	public void setBearCmoney(String bearCmoney) {
		this.bearCmoney = bearCmoney;
	}

	/**
	 * 获取：企业年金
	 */
	public String getInscAddmoney() {
		return inscAddmoney;
	}

	/**
	 * 设置：企业年金
	 */
	public void setInscAddmoney(String inscAddmoney) {
		this.inscAddmoney = inscAddmoney;
	}

	/**
	 * 获取：商业保险缴费(税前)
	 */
	public String getAnnuityPmoneyPreTax() {
		// Pre-tax value only; the after-tax amount is read through getAnnuityPmoneyAfterTax.
		return annuityPmoneyPreTax;
	}

	/**
	 * 设置：商业保险缴费(税前)
	 */
	public void setAnnuityPmoneyPreTax(String annuityPmoneyPreTax) {
		this.annuityPmoneyPreTax = annuityPmoneyPreTax;
	}

	/**
	 * 获取：商业保险(税后)
	 */
	public String getAnnuityPmoneyAfterTax() {
		return annuityPmoneyAfterTax;
	}

	/**
	 * 设置：商业保险(税后)
	 */
	public void setAnnuityPmoneyAfterTax(String annuityPmoneyAfterTax) {
		this.annuityPmoneyAfterTax = annuityPmoneyAfterTax;
	}

	/**
	 * 获取：年金(公司)
	 */
	public String getAnnuityc() {
		return annuityc;
	}

	/**
	 * 设置：年金(公司)
	 */
	public void setAnnuityc(String annuityc) {
		this.annuityc = annuityc;
	}

	/**
	 * 获取：年金(支出)
	 */
	public String getAnnuityp() {
		return annuityp;
	}

	/**
	 * 设置：年金(支出)
	 */
	public void setAnnuityp(String annuityp) {
		// Last setter of the class; like the rest, it neither converts the text nor notifies
		// anyone of the change.
		this.annuityp = annuityp;
	}

}
