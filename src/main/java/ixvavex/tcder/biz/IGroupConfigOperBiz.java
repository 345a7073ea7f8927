package ixvavex.tcder.biz;

import java.util.List;

import ixvavex.tcder.bean.DataTreeNode;

/**
 * The save action reports its outcome as a string code ("0" to "3") rather than throwing, so
 * callers must check the code.
 */
public interface IGroupConfigOperBiz {
	
	
	/**
	 * 初始化分歧配置画面
	 * @return DataTreeNode 树结构返回参数
	 * 			<br />错误则返回  null
	 */
	public DataTreeNode initGroupConfigCanvasAction();
	
	
	
	/**
	 * 点击“保存到TestCase”按钮事件
	 * @param resultMap 分歧配置数据
	 * @return 返回字符串类型的错误码
	 * 			<br />0：正常保存
	 * 			<br />1：cxf执行错误
	 * 			<br />2：CSReturn Object 返回错误
	 * 			<br />3：globalErr 没捕获到的Exception错误
	 */
	public String saveGroupConfigAction(List<Object[]> resultMap);
	
	
}
