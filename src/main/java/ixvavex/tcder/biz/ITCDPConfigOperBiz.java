package ixvavex.tcder.biz;

import java.util.Map;

/**
 * The returned map carries both a flag for whether the configuration is new and the configuration
 * after processing.
 */
public interface ITCDPConfigOperBiz {
	/**
	 * 进行缺省主画面配置工作
	 * @param tcdPConfig 配置数据
	 * @return Map: ["newState" : Boolean]是否是新状态 <br />
	 * 			["tcdPConfig" : List&lt;String&gt;]
	 * 			<br />操作后的配置数据 <br />
	 */
	public Map<String, Object> initDefaultConfig(Map<String, Object> tcdPConfig);

}
