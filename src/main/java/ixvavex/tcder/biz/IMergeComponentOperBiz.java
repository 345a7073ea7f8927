package ixvavex.tcder.biz;

import java.util.List;

import ixvavex.tcder.bean.DataTreeNode;

/**
 * Failures are reported through numeric string codes, not Java exceptions; "0" from the save
 * action is the only success value.
 */
public interface IMergeComponentOperBiz {
	
	/**
	 * 初始化Merge画面，从共通部品检索结果树中得到树形结构图，进行绘制
	 * @return DataTreeNode 主树，同时设定好树的子树  EXCEPTION 抛出Exception类型错误代码
	 * 			<br /> 2: 没有从共通部品中搜索到Merge数据 ，无法进行串接组合配置
	 * 			<br /> 3: 没有从检索中得到Merge Name
	 * 			<br /> 4：不应该进行Merge组合配置操作
	 */
	public DataTreeNode initMergeComponentCanvasAs();
	

	/**
	 * 保存Merge配置关系图
	 * @param resultMap 大分歧对象bar
	 * @return String
	 * 			<br /><strong>0:</strong>操作正常
	 * 			<br /><strong>1：</strong>保存Merge的工程id不应该为null
	 * 			<br /><strong>2:</strong>保存Merge的Component id不应该为null
	 * 			<br /><strong>3：</strong>组合配置数据为空
	 * 			<br /><strong>4：</strong>父组合配置数据对象为空
	 * 			<br /><strong>EXCEPTION</strong>抛出Exception类型错误代码
	 */
	public String saveMergeConfigAction(List<Object[]> resultMap);
	
	
}
