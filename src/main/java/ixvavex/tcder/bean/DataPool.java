package ixvavex.tcder.bean;

/**
 * 
 * 数据池
 */
public class DataPool {

	/** 最大可生成数 */
	public static Integer MAX_CREATE_NUM = 4096;

	/** 一次写入CSV产生的数据量 */
	public static Integer BATCH_NUM = 255;
}
