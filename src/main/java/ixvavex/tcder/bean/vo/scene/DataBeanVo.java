/*
 * Holds one data value of a user data bean, linked through userDataBeanTimeId, with its value
 * type, index, description, step text and expected value. The static constants give three value
 * categories, a label for each and a rate for each.
 */
package ixvavex.tcder.bean.vo.scene;

public class DataBeanVo
{
	public DataBeanVo()
	{
	}

	public static final String INNERRBT = "0.3";
	public static final String BORDERRBT = "8";
	public static final String INVALIDATIONRBT = "5";

	/**
	 * The labels are indexed by the RBT_*_TYPE codes, so VALUETYPES[RBT_BORDER_TYPE] is 边界值.
	 */
	public static final String[] VALUETYPES =
	{ "内点", "边界值", "无效等价类" };
	public static final String[] VALUEFROM =
	{ "数据库", "手动添加", "批量添加", "随机产生", "CSV" };

	/**
	 * Parsed once at class load from the string constants, so RBT_INNER_VALUE is 0.3f; these are
	 * not final, so reassigning one changes it for every reader while the string constants keep
	 * their text.
	 */
	public static float RBT_INNER_VALUE = Float.parseFloat(INNERRBT);
	public static float RBT_BORDER_VALUE = Float.parseFloat(BORDERRBT);
	public static float RBT_INVALIDATION_VALUE = Float.parseFloat(INVALIDATIONRBT);

	public static final int RBT_INNER_TYPE = 0;
	public static final int RBT_BORDER_TYPE = 1;
	public static final int RBT_INVALIDATION_TYPE = 2;

	private String timeId;
	private String userDataBeanTimeId;
	private String dataValue;
	/**
	 * Defaults to 0, which equals RBT_INNER_TYPE.
	 */
	private int dataValueType;
	private int index;
	private String description;

	private String stepDescribe = "";
	/**
	 * Step text and expected value start as empty strings rather than null.
	 */
	private String expectedValue = "";

	private boolean autoQuoteDataBean;
	/**
	 * A Boolean, not a boolean: the setter accepts null, and unboxing a null result throws
	 * NullPointerException.
	 */
	private Boolean userHandled = false;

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

	public String getUserDataBeanTimeId()
	{
		return userDataBeanTimeId;
	}

	public void setUserDataBeanTimeId(String userDataBeanTimeId)
	{
		this.userDataBeanTimeId = userDataBeanTimeId;
	}

	public String getDataValue()
	{
		return dataValue;
	}

	public void setDataValue(String dataValue)
	{
		this.dataValue = dataValue;
	}

	public int getDataValueType()
	{
		return dataValueType;
	}

	public void setDataValueType(int dataValueType)
	{
		this.dataValueType = dataValueType;
	}

	public boolean isAutoQuoteDataBean()
	{
		return autoQuoteDataBean;
	}

	public void setAutoQuoteDataBean(boolean autoQuoteDataBean)
	{
		this.autoQuoteDataBean = autoQuoteDataBean;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getExpectedValue()
	{
		return expectedValue;
	}

	public void setExpectedValue(String expectedValue)
	{
		this.expectedValue = expectedValue;
	}

	public Boolean getUserHandled()
	{
		return userHandled;
	}

	public void setUserHandled(Boolean userHandled)
	{
		this.userHandled = userHandled;
	}

	public String getStepDescribe()
	{
		return stepDescribe;
	}

	public void setStepDescribe(String stepDescribe)
	{
		this.stepDescribe = stepDescribe;
	}

}
