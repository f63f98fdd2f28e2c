/*
 * Serializable base bean holding a Long id plus audit data: creator, company, owner, last updater
 * and two timestamps. Each field is null until set. CommonTest shows OperateFillUtils filling most
 * of these from the current user.
 */
package com.melmelia.framework.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 实体基类：主键及操作人信息
 */
public class BaseEntity implements Serializable {

	/**
	 * Boxed, so it stays null until a value is assigned.
	 */
	private Long id;
	/**
	 * Creator group: CommonTest shows fill copying the user's code and name, and the
	 * owner-department code here.
	 */
	private String createCode;
	private String createName;
	private String createDeptCode;
	private String createDeptName;
	/**
	 * Company fields, copied from the user's cpyCode and cpyName by fill.
	 */
	private String cpyCode;
	private String cpyName;
	/**
	 * Owner group: an ownerCode set before fill is kept, and ownerName then stays null, while
	 * ownerDeptName is taken from the user.
	 */
	private String ownerCode;
	private String ownerName;
	private String ownerDeptCode;
	private String ownerDeptName;
	/**
	 * Last-updater fields, filled with the same user code as the creator.
	 */
	private String lastUpdateCode;
	private String lastUpdateName;
	/**
	 * fill sets both timestamps to one equal Date, so a freshly filled entity has createTime equal
	 * to lastUpdateTime.
	 */
	private Date createTime;
	private Date lastUpdateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCreateCode() {
		return createCode;
	}

	public void setCreateCode(String createCode) {
		this.createCode = createCode;
	}

	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public String getCreateDeptCode() {
		return createDeptCode;
	}

	public void setCreateDeptCode(String createDeptCode) {
		this.createDeptCode = createDeptCode;
	}

	public String getCreateDeptName() {
		return createDeptName;
	}

	public void setCreateDeptName(String createDeptName) {
		this.createDeptName = createDeptName;
	}

	public String getCpyCode() {
		return cpyCode;
	}

	public void setCpyCode(String cpyCode) {
		this.cpyCode = cpyCode;
	}

	public String getCpyName() {
		return cpyName;
	}

	public void setCpyName(String cpyName) {
		this.cpyName = cpyName;
	}

	public String getOwnerCode() {
		return ownerCode;
	}

	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerDeptCode() {
		return ownerDeptCode;
	}

	public void setOwnerDeptCode(String ownerDeptCode) {
		this.ownerDeptCode = ownerDeptCode;
	}

	public String getOwnerDeptName() {
		return ownerDeptName;
	}

	public void setOwnerDeptName(String ownerDeptName) {
		this.ownerDeptName = ownerDeptName;
	}

	public String getLastUpdateCode() {
		return lastUpdateCode;
	}

	public void setLastUpdateCode(String lastUpdateCode) {
		this.lastUpdateCode = lastUpdateCode;
	}

	public String getLastUpdateName() {
		return lastUpdateName;
	}

	public void setLastUpdateName(String lastUpdateName) {
		this.lastUpdateName = lastUpdateName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
