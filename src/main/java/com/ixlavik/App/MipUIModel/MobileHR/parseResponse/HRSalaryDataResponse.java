/*
 * Serializable holder for a single HRSalary, kept as the bizdata of HRSalaryBizResponse; getSalary
 * returns null until setSalary stores one.
 */
package com.ixlavik.App.MipUIModel.MobileHR.parseResponse;

import java.io.Serializable;

/**
 * 薪资
 * 
 */
public class HRSalaryDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private HRSalary salary;

 	/**
 	 * 获取薪资详细信息
 	 * @return
 	 */
    public HRSalary getSalary() {
		return salary;
	}

    /**
	 * 设置薪资详细信息
	 * @param salary
	 */
	public void setSalary(HRSalary salary) {
		this.salary = salary;
	}

}
