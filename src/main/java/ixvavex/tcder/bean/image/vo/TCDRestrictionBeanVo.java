/*
 * Describes one restriction as a condition part (name, command, value and their timeIds) and a
 * result part (name, command, value, description and their timeIds). It also records the line it
 * came from and its index in a queue. Strings start as empty text and commands as -1, so a fresh
 * instance has no null in those fields, while the timeIds and from start null. equals and hashCode
 * decide when two restrictions count as the same, which governs hash set and map lookups and
 * List.contains. clone gives a separate copy that can be changed without touching the source.
 */
package ixvavex.tcder.bean.image.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * 说明图形可视化中使用的延时信息、输出信息、泊车动作等内容<br/>
 * X为不确定条件
 */
public class TCDRestrictionBeanVo implements Serializable, Cloneable {
    /**
     * Fixed so that serialized instances stay readable after recompiling, as long as the fields
     * remain compatible.
     */
    private static final long serialVersionUID = 7670758174870632980L;


    private boolean hasCondition = false;// 是否有条件/路线
    private String con_name = ""; // 条件类型（X,SN,singleSV_20s...）
    /**
     * Boxed Integer, so a setter may also store null, which equals then treats as different from
     * the -1 default.
     */
    private Integer con_command = -1;// 条件指令
    private String con_value = "";// 条件值

    private String con_name_timeId; //conName所对应的timeId
    private String con_value_timeId; //conValue所对应的timeId
    private String res_name = "";// 结果类型
    private Integer res_command = -1;// 结果指令
    private String res_value = "";// 结果值
    private String res_desc = "";// 说明
    private String from;//从哪条line传过来
    private String res_name_timeId; //resName所对应的timeId
    private String res_value_timeId; //resValue所对应的timeId
    /**
     * Left out of equals and hashCode, so the same restriction at queue positions 0 and 3 still
     * compares equal and hashes the same.
     */
    private int index;//标注condition|result在队列中的位置（从0算）

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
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
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Compares every field except index and res_desc, treating two nulls as equal. hashCode takes
     * the same fields.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        // Exact class match, so an instance of a subclass never equals a plain
        // TCDRestrictionBeanVo even with equal fields.
        if(getClass() != obj.getClass())
            return false;
        TCDRestrictionBeanVo other = (TCDRestrictionBeanVo)obj;
        // Integer compared with equals, not ==, so two separately boxed values such as 500 and 500
        // match even outside the cached range.
        if(con_command == null) {
            if(other.con_command != null)
                return false;
        } else if(!con_command.equals(other.con_command))
            return false;
        if(con_name == null) {
            if(other.con_name != null)
                return false;
        } else if(!con_name.equals(other.con_name))
            return false;
        if(con_name_timeId == null) {
            if(other.con_name_timeId != null)
                return false;
        } else if(!con_name_timeId.equals(other.con_name_timeId))
            return false;
        if(con_value == null) {
            if(other.con_value != null)
                return false;
        } else if(!con_value.equals(other.con_value))
            return false;
        if(con_value_timeId == null) {
            if(other.con_value_timeId != null)
                return false;
        } else if(!con_value_timeId.equals(other.con_value_timeId))
            return false;
        if(from == null) {
            if(other.from != null)
                return false;
        } else if(!from.equals(other.from))
            return false;
        // hasCondition is a primitive and compared directly; two restrictions that differ only in
        // this flag are not equal.
        if(hasCondition != other.hasCondition)
            return false;
        if(res_command == null) {
            if(other.res_command != null)
                return false;
        } else if(!res_command.equals(other.res_command))
            return false;
        if(res_name == null) {
            if(other.res_name != null)
                return false;
        } else if(!res_name.equals(other.res_name))
            return false;
        if(res_name_timeId == null) {
            if(other.res_name_timeId != null)
                return false;
        } else if(!res_name_timeId.equals(other.res_name_timeId))
            return false;
        if(res_value == null) {
            if(other.res_value != null)
                return false;
        } else if(!res_value.equals(other.res_value))
            return false;
        if(res_value_timeId == null) {
            if(other.res_value_timeId != null)
                return false;
        } else if(!res_value_timeId.equals(other.res_value_timeId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the twelve fields that equals checks; Objects.hash accepts null entries,
        // so null timeIds or a null from do not throw. Because the compared fields have setters,
        // change none of them while the instance is a key in a HashMap or an element of a HashSet,
        // or lookups stop finding it.
        return Objects.hash(con_command, con_name, con_name_timeId, con_value, con_value_timeId, from,
                hasCondition, res_command, res_name, res_name_timeId, res_value, res_value_timeId);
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

    public boolean isHasCondition() {
        return hasCondition;
    }

    public void setHasCondition(boolean hasCondition) {
        this.hasCondition = hasCondition;
    }

    public String getRes_desc() {
        return res_desc;
    }

    public void setRes_desc(String res_desc) {
        this.res_desc = res_desc;
    }

    /**
     * Object.clone copies each field into a new instance. Every field is a String, an Integer or a
     * primitive, none of which can be changed in place, so the copy shares nothing that later
     * edits could reach. Since the class implements Cloneable, the declared exception is not
     * thrown here.
     */
    @Override
    public TCDRestrictionBeanVo clone() throws CloneNotSupportedException {
        return (TCDRestrictionBeanVo)super.clone();
    }

}
