// Stand-in for the host test-center application's component-library bean; filled by
// ixvavex.tcder.util.TCDAOFactroy.
package com.ixvavex.manualtest.dao.module;

import java.io.Serializable;
import java.util.Date;

/**
 * 组件库中的组件（或组件分组）
 */
public class ComponentBean implements Serializable {

	private static final long serialVersionUID = -2315740118273364520L;

	/** 组件ID */
	private Integer pkId;

	/** 父节点ID */
	private Integer parentId;

	/** 项目ID */
	private Integer projectId;

	/** 组件名称 */
	private String name;

	/** 组件版本 */
	private String version;

	/** 组件描述 */
	private String description;

	/** 脚本类型 */
	private Integer type;

	/** 层级 */
	private Integer level;

	/** 层级编码，每层三位 */
	private String tier;

	/** 根节点名称 */
	private String rootName;

	/** 分组名称 */
	private String groupName;

	/** 数据名称 */
	private String dataName;

	/** 脚本名称 */
	private String scriptName;

	/** 扩展ID */
	private Integer extendId;

	/** 执行器ID */
	private Integer runnerId;

	/** 创建者 */
	private String createUser;

	/** 创建时间 */
	private Date createDate;

	public Integer getPkId() {
		return pkId;
	}

	public void setPkId(Integer pkId) {
		this.pkId = pkId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public String getRootName() {
		return rootName;
	}

	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public Integer getExtendId() {
		return extendId;
	}

	public void setExtendId(Integer extendId) {
		this.extendId = extendId;
	}

	public Integer getRunnerId() {
		return runnerId;
	}

	public void setRunnerId(Integer runnerId) {
		this.runnerId = runnerId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
