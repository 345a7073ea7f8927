/*
 * Describes one user data node: which diagram item it maps to, how many cases it yields, the three
 * category rates, its fill order, its data source column and the DataBeanVo values it wraps. It is
 * a plain holder: each setter stores its argument unchanged, and nothing checks ranges or the
 * relations between fields.
 */
package ixvavex.tcder.bean.vo.scene;

import java.util.List;

/**
 * 数据Bean节点VO
 */
public class UserDataBeanVo
{
	/**
	 * 填充数据Bean节点顺序方式，可循环或随机
	 */
	public static final int DATAFILL_TYPE_LOOP = 1;
	/**
	 * The fill order defaults to DATAFILL_TYPE_RANDOM (2); dataFillType is a plain int, so values
	 * other than 1 or 2 are accepted.
	 */
	public static final int DATAFILL_TYPE_RANDOM = 2;
	// 索引顺序
	private int index;
	// 该用户数据节点对应的数据节点图节点ID
	private String itemTimeId;
	// 该节点的ID
	private String timeId;
	// 数据节点图节点类型
	private boolean MorS;
	// 数据节点图节点名称
	private String name;
	// 填充数据Bean节点顺序方式
	private int dataFillType = DATAFILL_TYPE_RANDOM;
	// 该用户数据节点内点比率
	private float rate_inner;
	// 该用户数据节点边界值比率
	private float rate_border;
	// 该用户数据节点无效等价类比率
	private float rate_invalidation;
	// 该用户数据节点生成的案例数
	private int dataNumber;
	// 该节点的填充规则
	private String defaultValue;
	// 该用户数据节点，也就是数据节点图数据节点的描述
	private String describe = "";
	// 用户输入参数是否为测试数据，是返回true,否返回false,默认为否
	private boolean inputParameter;

	/**
	 * After construction every reference is null except describe, stepDescribe and expectedValue,
	 * which are empty strings; numbers are 0, flags false and dataFillType 2. The wrapped list is
	 * not created here, so getDataBeanVoList returns null until it is set.
	 */
	public UserDataBeanVo()
	{
	}

	// 数据源ID
	private String dataPoolId;
	// 数据源列的索引
	private Integer dataPoolColumnIndex;
	// 数据源列的名称
	private String dataPoolColumnName;

	private String dataPoolName;
	// 包装数据Bean的列表
	private List<DataBeanVo> dataBeanVoList;

	private String stepDescribe = "";
	private String expectedValue = "";

	public boolean isInputParameter()
	{
		return inputParameter;
	}

	public void setInputParameter(boolean parameter)
	{
		inputParameter = parameter;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public String getDescribe()
	{
		return describe;
	}

	public void setDescribe(String describe)
	{
		this.describe = describe;
	}

	/**
	 * The three rates are separate floats, with no check that they stay in range or add up to any
	 * total.
	 */
	public float getRate_inner()
	{
		return rate_inner;
	}

	public void setRate_inner(float rateInner)
	{
		rate_inner = rateInner;
	}

	public float getRate_border()
	{
		return rate_border;
	}

	public void setRate_border(float rateBorder)
	{
		rate_border = rateBorder;
	}

	public float getRate_invalidation()
	{
		return rate_invalidation;
	}

	public void setRate_invalidation(float rateInvalidation)
	{
		rate_invalidation = rateInvalidation;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public String getTimeId()
	{
		return timeId;
	}

	public void setTimeId(String timeId)
	{
		this.timeId = timeId;
	}

	/**
	 * The field name starts with an upper-case letter, so the setter assigns it without this.
	 */
	public boolean isMorS()
	{
		return MorS;
	}

	public void setMorS(boolean morS)
	{
		MorS = morS;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getStepDescribe()
	{
		return stepDescribe;
	}

	public void setStepDescribe(String stepDescribe)
	{
		this.stepDescribe = stepDescribe;
	}

	public int getDataFillType()
	{
		return dataFillType;
	}

	public void setDataFillType(int dataFillType)
	{
		this.dataFillType = dataFillType;
	}

	/**
	 * Static getters that return the fill constants, 1 for loop and 2 for random.
	 */
	public static int getDatafillTypeLoop()
	{
		return DATAFILL_TYPE_LOOP;
	}

	public static int getDatafillTypeRandom()
	{
		return DATAFILL_TYPE_RANDOM;
	}

	public int getDataNumber()
	{
		return dataNumber;
	}

	public void setDataNumber(int dataNumber)
	{
		this.dataNumber = dataNumber;
	}

	public String getDataPoolId()
	{
		return dataPoolId;
	}

	public void setDataPoolId(String dataPoolId)
	{
		this.dataPoolId = dataPoolId;
	}

	/**
	 * An Integer, so null means no column is set; it is null after construction.
	 */
	public Integer getDataPoolColumnIndex()
	{
		return dataPoolColumnIndex;
	}

	public void setDataPoolColumnIndex(Integer dataPoolColumnIndex)
	{
		this.dataPoolColumnIndex = dataPoolColumnIndex;
	}

	public String getDataPoolColumnName()
	{
		return dataPoolColumnName;
	}

	public void setDataPoolColumnName(String dataPoolColumnName)
	{
		this.dataPoolColumnName = dataPoolColumnName;
	}

	public String getExpectedValue()
	{
		return expectedValue;
	}

	public void setExpectedValue(String expect)
	{
		this.expectedValue = expect;
	}

	public String getDataPoolName()
	{
		return dataPoolName;
	}

	public void setDataPoolName(String dataPoolName)
	{
		this.dataPoolName = dataPoolName;
	}

	public String getItemTimeId()
	{
		return itemTimeId;
	}

	public void setItemTimeId(String itemTimeId)
	{
		this.itemTimeId = itemTimeId;
	}

	/**
	 * Returns the held list itself, so changes the caller makes show up in this bean.
	 */
	public List<DataBeanVo> getDataBeanVoList()
	{
		return dataBeanVoList;
	}

	public void setDataBeanVoList(List<DataBeanVo> dataBeanVoList)
	{
		this.dataBeanVoList = dataBeanVoList;
	}

}
