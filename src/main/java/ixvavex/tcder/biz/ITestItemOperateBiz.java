package ixvavex.tcder.biz;

import java.util.Map;

/**
 * Callers must handle a null result when there is no data, as well as the error code inside the
 * map.
 */
public interface ITestItemOperateBiz {
	
	/**
	 * 初始化ITEM配置画面
	 * @return HashMap数据对象 if there is no data, return null
	 * 			0:errorCode String： 错误代码
	 * 			1:tcdScriptInfo TCDScriptInfo： 脚步总括信息
	 * 			2:matterName String： 测试项目名称， 同时加入了"全角+"
	 */
	public Map<String, Object> initTestItemCanvasAction();
	
}
