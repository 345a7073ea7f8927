/*
 * Defines the integer keys and the Flex session attribute name shared by every per-user session
 * lookup; BaseBizImpl maps each key to one field of a single summary object held in the session.
 */
package ixvavex.tcder.biz;

/**
 * Session接口
 */
public interface ITCDSessionNameListener {
	public final int CURRENT_PROJECTID = 1;

	public final int CURRENT_REQUIREMENTID = 2;

	public final int CURRENT_SBI = 3;
	
	public final int CURRENT_IMAGEBEAN = 4;
	
	public final int CURRENT_IMAGEITEM = 5;
	
	public final int CURRENT_IMAGEPATH = 6;
	
	public final int CURRENT_SCENEBEAN = 7;
	
	public final int CURRENT_USERNAME = 9;
	
	public final int SEARCH_COMPONENT_DATA = 10;
	
	public final int USER_LANG = 11;
	
	/**
	 * BaseBizImpl stores that summary object under this attribute name in the current Flex
	 * session.
	 */
	public final static String TCDSESSION = "tcd_session";

	/**
	 * 根据键名,从系统自带session 考获取相应的session内容
	 * @param key
	 * @return
	 */
	public Object getSessionAttr(int key);

	/**
	 * 根据键名,向系统自带session 设置相应的session内容
	 * @param key
	 * @param obj
	 */
	public void setSessionAttr(int key, Object obj);
}
