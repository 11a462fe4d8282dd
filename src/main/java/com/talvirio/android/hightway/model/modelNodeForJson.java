/*
 * Holds one node on a highway: its order, code, name and distance, and the statuses of the road to
 * its left and to its right.
 */
package com.talvirio.android.hightway.model;

/** 高速上的一个节点（收费站、互通） */
public class modelNodeForJson {
	/**
	 * seq and distance are boxed, so they are null until set, while the int statuses default to 0.
	 * Auto-unboxing a null seq or distance, for example in arithmetic, throws
	 * NullPointerException. The SOAP mapper never sets either of them, because it only handles int
	 * and String fields.
	 */
	private Integer seq;
	private String nodeCode;
	private String nodeName;
	private Double distance;
	private int leftRoadStatus;
	private int rightRoadStatus;

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public int getLeftRoadStatus() {
		return leftRoadStatus;
	}

	public void setLeftRoadStatus(int leftRoadStatus) {
		this.leftRoadStatus = leftRoadStatus;
	}

	public int getRightRoadStatus() {
		return rightRoadStatus;
	}

	public void setRightRoadStatus(int rightRoadStatus) {
		this.rightRoadStatus = rightRoadStatus;
	}
}
