/*
 * A mutable holder of four text values with a no-argument and an all-argument constructor;
 * PayCycleDao maps each field to one TEXT column of the PAY_CYCLE table.
 */
package com.lorlatra.app.database;

public class PayCycle {
	
	private String pay_money;
	private String deposit_money;
	private String pay_num;
	private String money;
	public PayCycle() {
		
	}
	/**
	 * PayCycleDao.readEntity passes columns 0 to 3 in exactly this parameter order, so reordering
	 * the parameters misassigns values read from the database.
	 */
	public PayCycle(String pay_money,String deposit_money,String pay_num,String money){
		this.pay_money=pay_money;
		this.deposit_money=deposit_money;
		this.pay_num=pay_num;
		this.money=money;
	}
	public String getPay_money() {
		return pay_money;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public String getDeposit_money() {
		return deposit_money;
	}
	public void setDeposit_money(String deposit_money) {
		this.deposit_money = deposit_money;
	}
	public String getPay_num() {
		return pay_num;
	}
	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
}
