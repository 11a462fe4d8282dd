/*
 * One public-bicycle rental held as four strings: the borrow point and time, and the return point
 * and time.
 */
package com.bribevel.toh.bean;

/** One borrowing of a public bicycle: where and when it was borrowed and returned. */
public class BicycleRentRecord {
	private String BorrowBicycle;
	private String BorrowTime;
	private String ReturnBicycle;
	private String ReturnTime;

	public String getBorrowBicycle() {
		return BorrowBicycle;
	}

	/**
	 * The parameter differs from the capitalized field only in case, so the plain assignment
	 * reaches the field without this.
	 */
	public void setBorrowBicycle(String borrowBicycle) {
		BorrowBicycle = borrowBicycle;
	}

	public String getBorrowTime() {
		return BorrowTime;
	}

	public void setBorrowTime(String borrowTime) {
		BorrowTime = borrowTime;
	}

	public String getReturnBicycle() {
		return ReturnBicycle;
	}

	public void setReturnBicycle(String returnBicycle) {
		ReturnBicycle = returnBicycle;
	}

	public String getReturnTime() {
		return ReturnTime;
	}

	public void setReturnTime(String returnTime) {
		ReturnTime = returnTime;
	}
}
