/*
 * Describes one parameter: its name, default and expected values, and step description. Timestamp
 * ids link it to a value-map entry, a script, and a step or page, and optional data-pool
 * coordinates give an id, name, column name and column index. Beyond accessors it has only a
 * name-based toString and a shallow clone. The fill-type setting is deprecated and defaults to
 * random.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 该类为参数的Bean
 */
public class UserDataBean implements Cloneable,Serializable{
	
	/**
	 * Uses Object.clone, which is allowed because the class implements Cloneable, so the copy is
	 * shallow. The strings are shared, which is harmless because they are immutable, but
	 * dataTimeIdList is the same list object in both beans, so changing it through one bean
	 * changes the other.
	 */
	@Override
	protected UserDataBean clone() throws CloneNotSupportedException {
		
		return (UserDataBean) super.clone();
	}

	private static final long serialVersionUID = 8547331018654804361L;
	
	/**
	 * @description 存储参数的值的Map的key值,该key值为选择步骤时时间的转化的毫秒单位的long数值
	 */
	private String timeId;

	/**
	 * @description 存储脚本编码设置时的timeId，确定值是从哪个脚本编码跳转来的
	 */
	private String scriptTimeId;
	
	/**
	 * @description 代表步骤、页的timeid
	 */
	private String itemTimeId;
	
	/**
	 * @description 参数名称
	 */
	private String name;

	/**
	 * @description 参数的默认值，该值为用户选择参数时的值
	 */
	private String defaultValue;
	
	
	/**
	 * @description 参数的描述的的默认值（估计用不上了）
	 */
	private String describe;

	/**
	 * @description MorS:MainThread or SubThread
	 */
	private boolean MorS;
	
	/**
	 * @description 判断是否是输入参数
	 */
	private boolean inputParameter;
	
	/**
	 * Starts null, unlike stepDescribe and expectedValue, which start as empty strings, so callers
	 * must check for null before iterating.
	 */
	private List<String> dataTimeIdList;
	
	private String stepDescribe = "";
	
	private String expectedValue = "";
	
	/**
	 * 参数填充类型：
	 * 1：循环,使用整个参数列表
	 * 2: 随机，每个参数生成时随机使用参数值
	 */
	@Deprecated
	public static final int DATAFILL_TYPE_LOOP   = 1;
	/**
	 * Only DATAFILL_TYPE_RANDOM is left undeprecated, and it is the default; both accessors below
	 * are deprecated as well.
	 */
	public static final int DATAFILL_TYPE_RANDOM = 2;
	private int dataFillType = DATAFILL_TYPE_RANDOM;
	@Deprecated
	public int getDataFillType() {
		return dataFillType;
	}
	@Deprecated
	public void setDataFillType(int dataFillType) {
		this.dataFillType = dataFillType;
	}
	public void setStepDescribe(String stepDescribe) {
		this.stepDescribe = stepDescribe;
	}
	public String getStepDescribe() {
		return stepDescribe;
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}
	
	public String getScriptTimeId() {
		return scriptTimeId;
	}

	public void setScriptTimeId(String scriptTimeId) {
		this.scriptTimeId = scriptTimeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public boolean isMorS() {
		return MorS;
	}

	public void setMorS(boolean morS) {
		MorS = morS;
	}
	
	/**
	 * @param inputParameter the inputParameter to set
	 */
	public void setInputParameter(boolean inputParameter) {
		this.inputParameter = inputParameter;
	}
	/**
	 * @return the inputParameter
	 */
	public boolean isInputParameter() {
		return inputParameter;
	}

	public List<String> getDataTimeIdList() {
		return dataTimeIdList;
	}
	
	public void setDataTimeIdList(List<String> dataTimeIdList) {
		this.dataTimeIdList = dataTimeIdList;
	}
	public String getItemTimeId() {
		return itemTimeId;
	}
	public void setItemTimeId(String itemTimeId) {
		this.itemTimeId = itemTimeId;
	}
	/**
	 * Shows only the parameter name, which is null until setName is called.
	 */
	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * The data-pool fields start null, so a parameter not bound to a data pool simply leaves them
	 * unset.
	 */
	private String dataPoolId;

	private String dataPoolColumnName;

	public String getDataPoolId() {
		return dataPoolId;
	}

	public void setDataPoolId(String dataPoolId) {
		this.dataPoolId = dataPoolId;
	}

	public String getDataPoolColumnName() {
		return dataPoolColumnName;
	}

	public void setDataPoolColumnName(String dataPoolColumnName) {
		this.dataPoolColumnName = dataPoolColumnName;
	}

	public String getExpectedValue() {
		return expectedValue;
	}

	public void setExpectedValue(String expectedValue) {
		this.expectedValue = expectedValue;
	}
	
	/**
	 * Being an int, this reads 0 when no data-pool column was assigned, the same as a real first
	 * column, so a real index 0 and an unset one look alike from this field alone.
	 */
	private int dataPoolColumnIndex;

	public int getDataPoolColumnIndex() {
		return dataPoolColumnIndex;
	}

	public void setDataPoolColumnIndex(int dataPoolColumnIndex) {
		this.dataPoolColumnIndex = dataPoolColumnIndex;
	}
	
	/**
	 * Stored separately from dataPoolId, so the two can disagree if only one of them is updated.
	 */
	private String dataPoolName; 

	public String getDataPoolName() {
		return dataPoolName;
	}

	public void setDataPoolName(String dataPoolName) {
		this.dataPoolName = dataPoolName;
	}
 
	
	
}
