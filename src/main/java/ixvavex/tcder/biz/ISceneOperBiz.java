package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;

/**
 * Scene rename and ordering are reported as string codes or a boolean, not exceptions.
 */
public interface ISceneOperBiz{
	
	/**
	 * imagetPathTree选中事件
	 * @param selectedImagePath 返回值， 所选中的对象
	 * @return List<TCDImagePathVo>
	 */
	public List<TCDImagePathVo> imagetPathTreeItemOpenAction(String selectedImagePath);
	

	/**
	 * 双击项目，返回导航到选中的SceneBean
	 * @param selectedImagePath
	 * @return child
	 */
	public Map<String, Object> imagePathTreeItemChangeAction(String selectedImagePath);

	/**
	 * 修改场景名字
	 * @param newName
	 * @param id
	 * @return 错误码
	 * 			<br />0：修改成功
	 * 			<br />1：已经含有该新修改的场景id
	 * 			<br />2：修改不成功
	 */
	public String reNameScene(String newName, String id);
	
	/**
	 * 保存场景对象已经做好的排序
	 * @param sceneImageItems 以TableData形式进行的数据结构 表格
	 * @param sceneId
	 * 
	 * @return Boolean 保存是否成功
	 */
	public boolean saveScenePath(List<TCDSceneImageItemVo> sceneImageItems, String sceneId);
	
}
