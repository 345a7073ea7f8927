// Stand-in for the host test-center application's bean of a row of a project's allcase table
// (a case group or a case), as com.zezhong.cbod.flex.synchornized.TcCaseDeal reads and writes it.
package com.ixvavex.manualtest.dao.module;

import java.io.Serializable;

/**
 * 用例树节点（用例分组或用例）
 */
public class Allcase implements Serializable {

	private static final long serialVersionUID = 7486019135547502312L;

	/** 节点ID */
	private Integer pkId;

	/** 项目ID */
	private Integer projectId;

	/** 父节点ID，顶层为0 */
	private Integer parentId;

	/** 名称 */
	private String name;

	/** 层级编码，每层三位 */
	private String tier;

	/** 所属场景ID，分组为空 */
	private Integer sceneId;

	/** 用例表名，分组为空 */
	private String tableName;

	/** 用例类型（0：主流程 1：非法流程 2：其它） */
	private Integer is_Invalidation;

	/** RBT值 */
	private String rbt;

	public Integer getPkId() {
		return pkId;
	}

	public void setPkId(Integer pkId) {
		this.pkId = pkId;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public Integer getSceneId() {
		return sceneId;
	}

	public void setSceneId(Integer sceneId) {
		this.sceneId = sceneId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Integer getIs_Invalidation() {
		return is_Invalidation;
	}

	public void setIs_Invalidation(Integer is_Invalidation) {
		this.is_Invalidation = is_Invalidation;
	}

	public String getRbt() {
		return rbt;
	}

	public void setRbt(String rbt) {
		this.rbt = rbt;
	}
}
