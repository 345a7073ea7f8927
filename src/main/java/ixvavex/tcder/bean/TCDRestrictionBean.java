/*
 * Describes one restriction between properties. A condition side has a name, a command, a value
 * and i18n timeIds for the name and value, and a result side is built the same way. A hasCondition
 * flag, a source marker and a result description complete it. Names and values default to empty
 * strings and commands to -1, while the timeIds and from start as null. equals and hashCode agree,
 * and clone gives a field-by-field shallow copy.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 
 * 限制关系
 */
public class TCDRestrictionBean implements Serializable, Cloneable {
	
	/** 版本号 */
	private static final long serialVersionUID = 7670758174870632980L;

	/**
	 * Every field takes part except res_desc, so two beans that differ only in description are
	 * equal. hashCode takes the same fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares with getClass rather than instanceof, so a subclass instance never equals a
		// TCDRestrictionBean, even with the same field values.
		if (getClass() != obj.getClass())
			return false;
		TCDRestrictionBean other = (TCDRestrictionBean) obj;
		// Each reference field follows the same pattern: two nulls match, null against non-null
		// fails, and otherwise equals decides. Integer commands compare by value, so -1 matches -1
		// across instances.
		if (con_command == null) {
			if (other.con_command != null)
				return false;
		} else if (!con_command.equals(other.con_command))
			return false;
		if (con_name == null) {
			if (other.con_name != null)
				return false;
		} else if (!con_name.equals(other.con_name))
			return false;
		if (con_name_timeId == null) {
			if (other.con_name_timeId != null)
				return false;
		} else if (!con_name_timeId.equals(other.con_name_timeId))
			return false;
		if (con_value == null) {
			if (other.con_value != null)
				return false;
		} else if (!con_value.equals(other.con_value))
			return false;
		if (con_value_timeId == null) {
			if (other.con_value_timeId != null)
				return false;
		} else if (!con_value_timeId.equals(other.con_value_timeId))
			return false;
		if (from == null) {
			if (other.from != null)
				return false;
		} else if (!from.equals(other.from))
			return false;
		// hasCondition is a primitive, so plain != is enough here.
		if (hasCondition != other.hasCondition)
			return false;
		if (res_command == null) {
			if (other.res_command != null)
				return false;
		} else if (!res_command.equals(other.res_command))
			return false;
		if (res_name == null) {
			if (other.res_name != null)
				return false;
		} else if (!res_name.equals(other.res_name))
			return false;
		if (res_name_timeId == null) {
			if (other.res_name_timeId != null)
				return false;
		} else if (!res_name_timeId.equals(other.res_name_timeId))
			return false;
		if (res_value == null) {
			if (other.res_value != null)
				return false;
		} else if (!res_value.equals(other.res_value))
			return false;
		if (res_value_timeId == null) {
			if (other.res_value_timeId != null)
				return false;
		} else if (!res_value_timeId.equals(other.res_value_timeId))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes hasCondition and combines the same twelve fields that equals checks.
		// If a field is added to or removed from one method but not the other, HashMap and HashSet
		// lookups stop matching equal beans.
		return Objects.hash(con_command, con_name, con_name_timeId, con_value, con_value_timeId, from,
				hasCondition, res_command, res_name, res_name_timeId, res_value, res_value_timeId);
	}
	
	/** 限制的属性名称 */
	private String con_name = "";

	/** 限制的命令 */
	private Integer con_command = -1;

	/** 限制的属性值 */
	private String con_value = "";
	
	/** 是否有前提属性 */
	private boolean hasCondition=false;
	
	/** 限制的属性名称的timeId（国际化） */
	private String con_name_timeId;

	/** 限制的属性值timeId（国际化） */
	private String con_value_timeId;
	
	/** 结果的属性名称 */
	private String res_name = "";

	/** 结果的命令 */
	private Integer res_command = -1;

	/** 结果的属性值 */
	private String res_value = "";
	
	/** 结果的描述信息 */
	private String res_desc = "";
	
	/** 来源 图片元素TCD或者图片数据字典TCD */
	private String from ;
	/** 结果的属性名称 ,考虑国际化 的ID */
	private String res_name_timeId;

	/** 结果的属性值 考虑国际化 的ID */
	private String res_value_timeId;
	
	/**
	 * The four timeId fields start as null, unlike the names and values, so callers reading them
	 * must handle null.
	 */
	public String getCon_name_timeId() {
		return con_name_timeId;
	}

	public void setCon_name_timeId(String con_name_timeId) {
		this.con_name_timeId = con_name_timeId;
	}

	public String getCon_value_timeId() {
		return con_value_timeId;
	}

	public void setCon_value_timeId(String con_value_timeId) {
		this.con_value_timeId = con_value_timeId;
	}

	public String getRes_name_timeId() {
		return res_name_timeId;
	}

	public void setRes_name_timeId(String res_name_timeId) {
		this.res_name_timeId = res_name_timeId;
	}

	public String getRes_value_timeId() {
		return res_value_timeId;
	}

	public void setRes_value_timeId(String res_value_timeId) {
		this.res_value_timeId = res_value_timeId;
	}
	
	
	/**
	 * 获取
	 * 
	 * 来源是元素还是字典
	 * 
	 * @return 返回 from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * 设置
	 * 
	 * 来源是元素还是字典
	 * 
	 * @param from
	 *            设置 from
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	public String getCon_name() {
		return con_name;
	}

	public void setCon_name(String con_name) {
		this.con_name = con_name;
	}

	public Integer getCon_command() {
		return con_command;
	}

	public void setCon_command(Integer con_command) {
		this.con_command = con_command;
	}

	public String getCon_value() {
		return con_value;
	}

	public void setCon_value(String con_value) {
		this.con_value = con_value;
	}

	public String getRes_name() {
		return res_name;
	}

	public void setRes_name(String res_name) {
		this.res_name = res_name;
	}

	public Integer getRes_command() {
		return res_command;
	}

	public void setRes_command(Integer res_command) {
		this.res_command = res_command;
	}

	public String getRes_value() {
		return res_value;
	}

	public void setRes_value(String res_value) {
		this.res_value = res_value;
	}

	/**
	 * Changing this flag changes both equality and the hash code, just as changing any compared
	 * field does.
	 */
	public boolean isHasCondition() {
		return hasCondition;
	}

	public void setHasCondition(boolean hasCondition) {
		this.hasCondition = hasCondition;
	}

	/**
	 * The description can be edited on a bean stored in a HashSet or used as a map key without
	 * losing it. Editing any other field through these setters while the bean is stored would
	 * change its hash.
	 */
	public String getRes_desc() {
		return res_desc;
	}

	public void setRes_desc(String res_desc) {
		this.res_desc = res_desc;
	}


	/**
	 * super.clone copies field references, and every field is a String, an Integer or a boolean,
	 * so the copy and the original share no object that can be changed.
	 */
	@Override
	public TCDRestrictionBean clone() throws CloneNotSupportedException {
		return (TCDRestrictionBean) super.clone();
	}
	
}
