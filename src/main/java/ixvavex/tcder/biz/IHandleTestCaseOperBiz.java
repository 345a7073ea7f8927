package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.vo.handle.HandleTCDImageItemVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

/**
 * Results come back in loosely typed maps, Booleans or object arrays, so callers must know the
 * keys and element types each action uses.
 */
public interface IHandleTestCaseOperBiz {
	
	
	/**
	 * 初始化作成手动TestCase菜单
	 * @return <strong>DataTreeNode</strong> 画面数据结构的树形图<br>
	 * 			错误Object类型：<strong>List&lt;String&gt; Err</strong><br>
	 * 			&nbsp;&nbsp;&nbsp;&nbsp;规格省略
	 * 			<br /><strong>TCDScriptInfo</strong> 脚本信息
	 * 			<br /><strong>String[]</strong> 4种画面项目Item标题数组（地区、机种、段取、流程）
	 */
	public Map<String, Object> initHandleTestCaseDesignCanvasAction();
	
	
	/**
	 * 点击event按钮的“保存”按钮动作
	 * @param imageItems 画面项目
	 * @param dataBean 数据
	 * @return boolean 参照如下
	 * 						<br /><strong>true</strong>：执行成功
	 * 						<br /><strong>false</strong>：执行失败
	 * 							<br />构建数据失败
	 */
	public Boolean clickSaveDataBeanVoChangedButtonAction(List<HandleTCDImageItemVo> imageItems, Map<String,String> dataBean);
	
	
	/**
	 * 点击作成手动TestCase菜单
	 * @return <strong>Map&lt;String, Object&gt;</strong><succeedMap>执行成功时Map</succeedMap><br />
	 * 			失败错误码：<br />
	 * 			<strong>0</strong> - 执行成功<br />
	 */
	public Map<String, Object> clickCreateHandleTestCaseButtonAction(List<UserDataBeanVo> parameterBeans) throws CloneNotSupportedException;
	
}
