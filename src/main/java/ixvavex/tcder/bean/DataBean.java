package ixvavex.tcder.bean;

import java.io.Serializable;

/**
 * 
 * 数据对象
 */
public class DataBean implements Serializable, Cloneable {

	/** born version id */
	private static final long serialVersionUID = 1L;

	/**
	 * Shallow copy: the clone shares the same String fields, which is harmless since they are
	 * immutable and the rest are primitives.
	 */
	@Override
	protected DataBean clone() throws CloneNotSupportedException {
		return (DataBean) super.clone();
	}

	/** 设置值类型 */
	public static final String[] VALUETYPES = { "内点", "边界值", "无效等价类" };

	/** 数据值来源 */
	public static final String[] VALUEFROM = { "数据库", "手动添加", "批量添加", "随机产生", "CSV" };

	/** 内点的默认值 */
	public static final String INNERRBT = "0.3";

	/** 边界值的默认值 */
	public static final String BORDERRBT = "8";

	/** 无效等价类的默认值 */
	public static final String INVALIDATIONRBT = "5";

	/** 随机算法内点值 */
	public static float RBT_INNER_VALUE = Float.parseFloat(INNERRBT);

	/** 随机算法边界点值 */
	public static float RBT_BORDER_VALUE = Float.parseFloat(BORDERRBT);

	/** 随机算法无效等价类点值 */
	public static float RBT_INVALIDATION_VALUE = Float.parseFloat(INVALIDATIONRBT);
	
	/** 内点类型 */
	public static final int RBT_INNER_TYPE = 0;
	
	/** 边界点类型 */
	public static final int RBT_BORDER_TYPE = 1;
	
	/** 无效等价类型 */
	public static final int RBT_INVALIDATION_TYPE = 2;

	/** 数据唯一ID */
	private String timeId;

	/** 数据关联的用户数据ID */
	private String userDataBeanTimeId;

	/** 数据值 */
	private String dataValue = "无意义";

	/** 数据值的类型 0：内点 ，1.边界值 ， 2.无效等价类 */
	private int dataValueType = RBT_INNER_TYPE;
	
	/** 是否是自动产生的数据 */
	private boolean autoQuoteDataBean = false;
	
	/**
	 * Every id and the value start as the placeholder "无意义" rather than null, so toString and id
	 * lookups never see null on a new bean.
	 */
	public DataBean() {
		this.timeId = "无意义";
		this.userDataBeanTimeId = "无意义";
		this.autoQuoteDataBean = false;
	}

	/**
	 * 获取
	 * 
	 * 数据唯一ID
	 * 
	 * @return 返回 timeId
	 */
	public String getTimeId() {
		return timeId;
	}

	/**
	 * 设置
	 * 
	 * 数据唯一ID
	 * 
	 * @param timeId
	 *            设置 timeId
	 */
	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	/**
	 * 获取
	 * 
	 * 数据值
	 * 
	 * @return 返回 dataValue
	 */
	public String getDataValue() {
		return dataValue;
	}

	/**
	 * 设置
	 * 
	 * 数据值
	 * 
	 * @param dataValue
	 *            设置 dataValue
	 */
	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	/**
	 * 获取
	 * 
	 * 数据值的类型
	 * 
	 * @return 返回 dataValueType
	 */
	public int getDataValueType() {
		return dataValueType;
	}

	/**
	 * 设置
	 * 
	 * 数据值的类型
	 * 
	 * @param dataValueType
	 *            设置 dataValueType
	 */
	public void setDataValueType(int dataValueType) {
		this.dataValueType = dataValueType;
	}

	/**
	 * 通过类型获取随机算法点对应的值
	 * 
	 * @return 类型对应的值，未知类型返回 -1
	 */
	public float getRBVByType() {
		// -1 marks a type outside 0..2; the three values are static and mutable, so the result
		// follows whatever they hold at call time.
		float res = -1;
		// dataValueType must be one of RBT_INNER_TYPE, RBT_BORDER_TYPE or RBT_INVALIDATION_TYPE,
		// matching the index order of VALUETYPES.
		switch (dataValueType) {
		case RBT_INNER_TYPE:
			res = RBT_INNER_VALUE;
			break;

		case RBT_BORDER_TYPE:
			res = RBT_BORDER_VALUE;
			break;

		case RBT_INVALIDATION_TYPE:
			res = RBT_INVALIDATION_VALUE;
			break;

		default:
			break;
		}
		return res;
	}

	/**
	 * 获取
	 * 
	 * 数据关联的用户数据ID
	 * 
	 * @return 返回 userDataBeanTimeId
	 */
	public String getUserDataBeanTimeId() {
		return userDataBeanTimeId;
	}

	/**
	 * 设置
	 * 
	 * 数据关联的用户数据ID
	 * 
	 * @param userDataBeanTimeId
	 *            设置 userDataBeanTimeId
	 */
	public void setUserDataBeanTimeId(String userDataBeanTimeId) {
		this.userDataBeanTimeId = userDataBeanTimeId;
	}

	@Override
	public String toString() {
		// The display text is the data value itself, so list and tree views show the value, not
		// the ids.
		return dataValue;
	}

	public boolean isAutoQuoteDataBean() {
		return autoQuoteDataBean;
	}

	public void setAutoQuoteDataBean(boolean autoQuoteDataBean) {
		this.autoQuoteDataBean = autoQuoteDataBean;
	}

}
