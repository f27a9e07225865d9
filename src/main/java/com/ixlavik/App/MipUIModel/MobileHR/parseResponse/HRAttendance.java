/*
 * Carries one attendance record as String properties with getters and setters and no other logic:
 * employee identity, unit and department, a month, day counts, leave and duty tallies, fifteen
 * per-day remarks, and workflow and audit fields. Every value stays the text it was set to, so no
 * total is computed, no count is checked against another and no date is parsed here. It is
 * Serializable with a fixed serialVersionUID and is reached through
 * HRAttendanceDataResponse.getAttendance, which HRAttendanceBizResponse in turn exposes through
 * getBizdata.
 */
package com.ixlavik.App.MipUIModel.MobileHR.parseResponse;

import java.io.Serializable;

/**
 * ClassName: HRAttendance
 * Description: Json解析返回值类
 */
@SuppressWarnings("serial")
public class HRAttendance implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Every count below is a String, so values such as "1.5", "" or null are stored as given; a
   * caller adding workInjuryLeave, privateLeave and sickLeave must parse each one and decide how
   * to treat null or non-numeric text, since "1" + "2" gives "12".
   */
  private String workInjuryLeave;	// 工伤假天数

  private String privateLeave;	// 事假天数
  private String sickLeave;	// 病假
  private String yearsLeave;	// 年休假天数
  private String publicLeave;//	公休日
  private String tendLeave;//	护理假天数
  private String workOverTime;//	加班
  private String neglectWork;//旷工
  private String others;//其它
  /**
   * lastMonthShouldDays and lastMonthnightShift are kept apart from shouldDays and nightDays; the
   * class never merges them, so any cross-month total is the caller's to form.
   */
  private String lastMonthShouldDays;//上月跨月应出勤天数
  private String remainLeave;//剩余年假天数
  private String lastMonthnightShift;//上月跨月夜班天数

  /**
   * employeeName, workNo and departmentName are declared after these accessors; departmentName is
   * a separate property from department, so setting one leaves the other as it was.
   */
  public String getEmployeeName() {
    return employeeName;
  }

  public void setEmployeeName(String employeeName) {
    this.employeeName = employeeName;
  }

  public String getWorkNo() {
    return workNo;
  }

  public void setWorkNo(String workNo) {
    this.workNo = workNo;
  }

  public String getDepartmentName() {
    return departmentName;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  private String employeeName;
  private String workNo;
  private String departmentName;

  public String getSalaryDays() {
    return salaryDays;
  }

  public void setSalaryDays(String salaryDays) {
    this.salaryDays = salaryDays;
  }

  /**
   * Nothing here derives salaryDays from realDays, leave or duty fields; whatever fills this
   * object must supply it directly, and it can disagree with them.
   */
  private String salaryDays;//核算工资天数

  /**
   * status and backReason are free text with no allowed set of values and no transition rule;
   * setStatus takes any string, null included, and does not clear backReason.
   */
  private String status;
  private String backReason;
  private String note;
  private String updateTime;
  private String updateUserId;
  /**
   * addDateTime and updateTime hold text in whatever format was set; no setter stamps the time, so
   * updateTime changes only through setUpdateTime.
   */
  private String addDateTime;
  private String addUserid;
  /**
   * employeeId, workNo and employeeName are independent; no setter checks that they describe the
   * same person.
   */
  private String employeeId;
  private String unit;//单位
  private String department;//部门
  /**
   * The spelling attendenceMonth also appears in getAttendenceMonth and setAttendenceMonth, so
   * bean-style tools see the property under that name; renaming only the field leaves the
   * accessors as they are.
   */
  private String attendenceMonth;//出勤月度


  private String shouldDays;//应出勤天数
  private String realDays;//实际出勤天数
  private String travelDays;//出差天数
  /**
   * lateTimes and earlyTimes hold text like the day counts, with no unit enforced.
   */
  private String lateTimes;//迟到天数
  private String earlyTimes;//早退天数
  private String marryLeave;//婚假天数
  private String funeralLeave;//丧假天数
  private String maternityleave;//产假天数

  /**
   * Per-day remarks exist only as fifteen separate fields, attendance01 to attendance15, with no
   * array or map form and no field for a sixteenth day; code that walks the days must call each
   * getter by name, for example getAttendance07 for day 7.
   */
  private String attendance01;//	01号出勤备注
  private String attendance02;//	02号出勤备注
  private String attendance03;//	03号出勤备注
  private String attendance04;//	04号出勤备注
  private String attendance05;//	05号出勤备注
  private String attendance06;//	06号出勤备注
  private String attendance07;//	07号出勤备注
  private String attendance08;//	08号出勤备注
  private String attendance09;//	09号出勤备注
  private String attendance10;//	10号出勤备注
  private String attendance11;//	11号出勤备注
  private String attendance12;//	12号出勤备注
  private String attendance13;//	13号出勤备注
  private String attendance14;//	14号出勤备注
  private String attendance15;//	15号出勤备注
  /**
   * midleDays is stored on its own; nothing ties it to the fifteen per-day remarks.
   */
  private String midleDays;//月中天数
  private String breastFeedingleave;//哺乳假
  private String antenatalcareleave;//产前检查假
  private String onDuty;//值班带班

  /**
   * workdaysReal through central carry no inline notes; weedendDuty keeps that spelling in
   * getWeedendDuty and setWeedendDuty, and weekendPrincipalDuty and holidayPrincipalDuty are
   * separate from weedendDuty and holidayDuty, with no sum kept.
   */
  private String workdaysReal;
  private String weedendDuty;
  private String holidayDuty;
  private String weekendPrincipalDuty;
  private String holidayPrincipalDuty;
  private String weekendWorkOverTime;
  private String holidayWorkOverTime;
  /**
   * monthYearLeave, cycleYearLeave, yearsLeave and remainLeave are four separate values; none is
   * computed from the others, so remainLeave is whatever was last set.
   */
  private String monthYearLeave;
  private String cycleYearLeave;
  private String familyLeave;
  private String nightDays;
  private String accompanyCareLeave;
  private String central;

  /**
   * offDays and its accessors sit apart from the other counts but behave the same way: the text is
   * stored as given.
   */
  public String getOffDays() {
    return offDays;
  }

  public void setOffDays(String offDays) {
    this.offDays = offDays;
  }

  //休息天数
  private String offDays;

  public String getCentral() {
    return central;
  }

  public void setCentral(String central) {
    this.central = central;
  }

  public String getAccompanyCareLeave() {
    return accompanyCareLeave;
  }

  public void setAccompanyCareLeave(String accompanyCareLeave) {
    this.accompanyCareLeave = accompanyCareLeave;
  }

  public String getNightDays() {
    return nightDays;
  }

  public void setNightDays(String nightDays) {
    this.nightDays = nightDays;
  }

  public String getFamilyLeave() {
    return familyLeave;
  }

  public void setFamilyLeave(String familyLeave) {
    this.familyLeave = familyLeave;
  }

  public String getRemainLeave() {
    return remainLeave;
  }

  public void setRemainLeave(String remainLeave) {
    this.remainLeave = remainLeave;
  }

  public String getCycleYearLeave() {
    return cycleYearLeave;
  }

  public void setCycleYearLeave(String cycleYearLeave) {
    this.cycleYearLeave = cycleYearLeave;
  }

  public String getMonthYearLeave() {
    return monthYearLeave;
  }

  public void setMonthYearLeave(String monthYearLeave) {
    this.monthYearLeave = monthYearLeave;
  }

  public String getHolidayWorkOverTime() {
    return holidayWorkOverTime;
  }

  public void setHolidayWorkOverTime(String holidayWorkOverTime) {
    this.holidayWorkOverTime = holidayWorkOverTime;
  }

  public String getWeekendWorkOverTime() {
    return weekendWorkOverTime;
  }

  public void setWeekendWorkOverTime(String weekendWorkOverTime) {
    this.weekendWorkOverTime = weekendWorkOverTime;
  }

  public String getHolidayPrincipalDuty() {
    return holidayPrincipalDuty;
  }

  public void setHolidayPrincipalDuty(String holidayPrincipalDuty) {
    this.holidayPrincipalDuty = holidayPrincipalDuty;
  }

  public String getWeekendPrincipalDuty() {
    return weekendPrincipalDuty;
  }

  public void setWeekendPrincipalDuty(String weekendPrincipalDuty) {
    this.weekendPrincipalDuty = weekendPrincipalDuty;
  }

  public String getHolidayDuty() {
    return holidayDuty;
  }

  public void setHolidayDuty(String holidayDuty) {
    this.holidayDuty = holidayDuty;
  }

  public String getWeedendDuty() {
    return weedendDuty;
  }

  public void setWeedendDuty(String weedendDuty) {
    this.weedendDuty = weedendDuty;
  }

  public String getWorkdaysReal() {
    return workdaysReal;
  }

  public void setWorkdaysReal(String workdaysReal) {
    this.workdaysReal = workdaysReal;
  }

  public String getOnDuty() {
    return onDuty;
  }

  public void setOnDuty(String onDuty) {
    this.onDuty = onDuty;
  }

  public String getAntenatalcareleave() {
    return antenatalcareleave;
  }

  public void setAntenatalcareleave(String antenatalcareleave) {
    this.antenatalcareleave = antenatalcareleave;
  }

  public String getBreastFeedingleave() {
    return breastFeedingleave;
  }

  public void setBreastFeedingleave(String breastFeedingleave) {
    this.breastFeedingleave = breastFeedingleave;
  }


  /**
   * Returns midleDays unchanged; both an empty string and null pass through.
   */
  public String getMidleDays() {
    return midleDays;
  }

  public void setMidleDays(String midleDays) {
    this.midleDays = midleDays;
  }

  public String getAttendance01() {
    return attendance01;
  }

  public void setAttendance01(String attendance01) {
    this.attendance01 = attendance01;
  }

  public String getAttendance02() {
    return attendance02;
  }

  public void setAttendance02(String attendance02) {
    this.attendance02 = attendance02;
  }

  public String getAttendance03() {
    return attendance03;
  }

  public void setAttendance03(String attendance03) {
    this.attendance03 = attendance03;
  }

  public String getAttendance04() {
    return attendance04;
  }

  public void setAttendance04(String attendance04) {
    this.attendance04 = attendance04;
  }

  public String getAttendance05() {
    return attendance05;
  }

  public void setAttendance05(String attendance05) {
    this.attendance05 = attendance05;
  }

  public String getAttendance06() {
    return attendance06;
  }

  public void setAttendance06(String attendance06) {
    this.attendance06 = attendance06;
  }

  public String getAttendance07() {
    return attendance07;
  }

  public void setAttendance07(String attendance07) {
    this.attendance07 = attendance07;
  }

  public String getAttendance08() {
    return attendance08;
  }

  public void setAttendance08(String attendance08) {
    this.attendance08 = attendance08;
  }

  public String getAttendance09() {
    return attendance09;
  }

  public void setAttendance09(String attendance09) {
    this.attendance09 = attendance09;
  }

  public String getAttendance10() {
    return attendance10;
  }

  public void setAttendance10(String attendance10) {
    this.attendance10 = attendance10;
  }

  public String getAttendance11() {
    return attendance11;
  }

  public void setAttendance11(String attendance11) {
    this.attendance11 = attendance11;
  }

  public String getAttendance12() {
    return attendance12;
  }

  public void setAttendance12(String attendance12) {
    this.attendance12 = attendance12;
  }

  public String getAttendance13() {
    return attendance13;
  }

  public void setAttendance13(String attendance13) {
    this.attendance13 = attendance13;
  }

  public String getAttendance14() {
    return attendance14;
  }

  public void setAttendance14(String attendance14) {
    this.attendance14 = attendance14;
  }

  public String getAttendance15() {
    return attendance15;
  }

  public void setAttendance15(String attendance15) {
    this.attendance15 = attendance15;
  }


  public String getAttendenceMonth() {
    return attendenceMonth;
  }

  public void setAttendenceMonth(String attendenceMonth) {
    this.attendenceMonth = attendenceMonth;
  }

  public String getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(String employeeId) {
    this.employeeId = employeeId;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  /**
   * Returns the text as set; to compare it with getRealDays, parse both first, because string
   * order puts "9" after "22" ('9' sorts after '2'), so a text comparison would rank 9 real days
   * above 22 due days.
   */
  public String getShouldDays() {
    return shouldDays;
  }

  public void setShouldDays(String shouldDays) {
    this.shouldDays = shouldDays;
  }

  public String getRealDays() {
    return realDays;
  }

  public void setRealDays(String realDays) {
    this.realDays = realDays;
  }

  public String getTravelDays() {
    return travelDays;
  }

  public void setTravelDays(String travelDays) {
    this.travelDays = travelDays;
  }

  public String getLateTimes() {
    return lateTimes;
  }

  public void setLateTimes(String lateTimes) {
    this.lateTimes = lateTimes;
  }

  public String getEarlyTimes() {
    return earlyTimes;
  }

  public void setEarlyTimes(String earlyTimes) {
    this.earlyTimes = earlyTimes;
  }

  public String getWorkInjuryLeave() {
    return workInjuryLeave;
  }

  public void setWorkInjuryLeave(String workInjuryLeave) {
    this.workInjuryLeave = workInjuryLeave;
  }

  public String getPrivateLeave() {
    return privateLeave;
  }

  public void setPrivateLeave(String privateLeave) {
    this.privateLeave = privateLeave;
  }

  public String getSickLeave() {
    return sickLeave;
  }

  public void setSickLeave(String sickLeave) {
    this.sickLeave = sickLeave;
  }

  public String getYearsLeave() {
    return yearsLeave;
  }

  public void setYearsLeave(String yearsLeave) {
    this.yearsLeave = yearsLeave;
  }

  public String getPublicLeave() {
    return publicLeave;
  }

  public void setPublicLeave(String publicLeave) {
    this.publicLeave = publicLeave;
  }

  public String getMarryLeave() {
    return marryLeave;
  }

  public void setMarryLeave(String marryLeave) {
    this.marryLeave = marryLeave;
  }

  public String getFuneralLeave() {
    return funeralLeave;
  }

  public void setFuneralLeave(String funeralLeave) {
    this.funeralLeave = funeralLeave;
  }

  public String getMaternityleave() {
    return maternityleave;
  }

  public void setMaternityleave(String maternityleave) {
    this.maternityleave = maternityleave;
  }

  public String getTendLeave() {
    return tendLeave;
  }

  public void setTendLeave(String tendLeave) {
    this.tendLeave = tendLeave;
  }

  /**
   * workOverTime is kept apart from weekendWorkOverTime and holidayWorkOverTime; setting one
   * leaves the others unchanged, and no combined overtime figure is stored.
   */
  public String getWorkOverTime() {
    return workOverTime;
  }

  public void setWorkOverTime(String workOverTime) {
    this.workOverTime = workOverTime;
  }

  public String getNeglectWork() {
    return neglectWork;
  }

  public void setNeglectWork(String neglectWork) {
    this.neglectWork = neglectWork;
  }

  public String getOthers() {
    return others;
  }

  public void setOthers(String others) {
    this.others = others;
  }

  public String getLastMonthShouldDays() {
    return lastMonthShouldDays;
  }

  public void setLastMonthShouldDays(String lastMonthShouldDays) {
    this.lastMonthShouldDays = lastMonthShouldDays;
  }

  public String getLastMonthnightShift() {
    return lastMonthnightShift;
  }

  public void setLastMonthnightShift(String lastMonthnightShift) {
    this.lastMonthnightShift = lastMonthnightShift;
  }

  /**
   * note is free text with no length or content check.
   */
  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getBackReason() {
    return backReason;
  }

  public void setBackReason(String backReason) {
    this.backReason = backReason;
  }

  /**
   * Like every setter here, this stores the argument as given, with no trimming, format check or
   * null check.
   */
  public String getAddUserid() {
    return addUserid;
  }

  public void setAddUserid(String addUserid) {
    this.addUserid = addUserid;
  }

  public String getAddDateTime() {
    return addDateTime;
  }

  public void setAddDateTime(String addDateTime) {
    this.addDateTime = addDateTime;
  }

  public String getUpdateUserId() {
    return updateUserId;
  }

  public void setUpdateUserId(String updateUserId) {
    this.updateUserId = updateUserId;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  /**
   * This is the only code that changes updateTime; no other setter touches it.
   */
  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
}
