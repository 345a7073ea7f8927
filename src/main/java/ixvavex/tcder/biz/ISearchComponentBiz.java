package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.ResultTreeNode;

/**
* Title: ISearchComponentBiz
* Description :从共通部品中检索数据， 保存并获取到本地缓存中检索条件，及其检索结果
*/
@SuppressWarnings("unchecked")
public interface ISearchComponentBiz {
	
	/**
	 * 从共通部品中检索数据
	 * @param searchContent
	 * @param nameChecked
	 * @param descriptionChecked
	 * @param csvChecked
	 * @param cpBeanChecked
	 * @param NODE_Type
	 * @return resultTreeNode 业务对象Component集合的父节点
	 */
	public ResultTreeNode search(String searchContent, boolean nameChecked, boolean descriptionChecked, boolean csvChecked, boolean cpBeanChecked, int NODE_Type); 
	
	/**
	 * 根据父节点ID，获得子节点列表
	 * @param parentId
	 * @return
	 */
	public List<ResultTreeNode> getChildrenByParentId(int parentId, String searchContent);
	
	/**
	 * 根据划面Id（划面指的是项目、基础场景、事项、等用例中的划面，而非呈现用的划面）,查找划面相关内容信息
	 * @param id
	 * @param NODE_Type
	 * @return 
	 * 		<br />matter: 事项全名称
	 * 		<br />requirement: 划面全名称
	 */
	public Map<String, Object> searchReqInfoById(String id,int NODE_Type);
	
	/**
	 * 根据ID查找对应部品的image文件对象
	 * @param imageId
	 */
	public byte[] getImageDataById(String imageId, String scriptId, int NODE_Type);
	
	/**
	 * 根据ID查找对应场景的画面对象
	 * @param sceneId 场景ID
	 * @return 返回的结果包括两个：场景的SBI
	 * 		<br />错误：SBI为null
	 */
	public byte[] getSceneImageById(String sceneId, int NODE_Type);
	
	/**
	 * 查找场景相关信息
	 * @param id 当前场景id
	 * @return 关键内容 ：
	 * 		<br />matter:对应项目名
	 * 		<br />record:对应场景条件数据集合
	 * 		<br />dic:对应场景数据字典信息的数据
	 * 		<br />flag 查询状态
	 * 			<br />		 0 正常查找
	 * 			<br />		 1 该场景下没有相关数据
	 * 			<br />		 2 没有数据字典数据
	 */
	public Map<String, Object> searchSceneInfoById(String id,int NODE_Type);
	
	/**
	 * 根据数据Id,查找对应数据对象
	 * @param id 数据Id
	 * @return 返回的结果包括两个：name Type
	 */
	public Map<String, Object> searchDataInfoById(String id, int NODE_Type);
	
	/**
	 * 返回主画面
	 * @return 0
	 */
	public String backToMainFlow();
}
