/*
 * Edits the constraint rows of the scene held in the session and builds the data trees the
 * constraint page shows. Each editing method reads the current SceneBean and ScriptBandingInfo
 * from session attributes, changes the scene's restriction list in place, persists it with
 * saveSceneBean and returns the whole list as view objects numbered from 1. updateConstraint
 * reloads rows from the database through loadRestrictionByScene. getCompData builds an indexed
 * tree of items, user data and, optionally, data values from the same scene.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDRestrictionBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.vo.TCDRestrictionBeanVo;
import ixvavex.tcder.biz.IConstraintConfigOperateBiz;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDAOFactroy;

public class ConstraintConfigOperateBizImpl extends BaseBizImpl implements IConstraintConfigOperateBiz{

	/**
	 * DAO helper created per instance; only loadRestrictionByScene queries through it.
	 */
	TCDAOFactroy tcdDaoUtil=new TCDAOFactroy();
	/**
	 * 新增一行约束配置
	 * @param restrictionBeanVo 配置约束bean对象
	 * @return 约束条件配置列表
	 */
	@Override
	public List<TCDRestrictionBeanVo> addConstraint(
			TCDRestrictionBeanVo restrictionBeanVo) {
		ScriptBandingInfo sbi=(ScriptBandingInfo)getSessionAttr(CURRENT_SBI);
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		TCDRestrictionBean tcdRestrictionBean=new TCDRestrictionBean();
		// Both session attributes are read before this check, but a null input returns null with
		// the list unchanged and nothing saved.
		if (restrictionBeanVo == null) {
			return null;
		}
		tcdRestrictionBean.setCon_command(restrictionBeanVo.getCon_command());
		tcdRestrictionBean.setCon_name(restrictionBeanVo.getCon_name());
		tcdRestrictionBean.setCon_name_timeId(restrictionBeanVo.getCon_name_timeId());
		tcdRestrictionBean.setCon_value(restrictionBeanVo.getCon_value());
		tcdRestrictionBean.setCon_value_timeId(restrictionBeanVo.getCon_value_timeId());
		tcdRestrictionBean.setFrom(restrictionBeanVo.getFrom());
		tcdRestrictionBean.setHasCondition(restrictionBeanVo.isHasCondition());
		tcdRestrictionBean.setRes_command(restrictionBeanVo.getRes_command());
		tcdRestrictionBean.setRes_desc(restrictionBeanVo.getRes_desc());
		tcdRestrictionBean.setRes_name(restrictionBeanVo.getRes_name());
		tcdRestrictionBean.setRes_name_timeId(restrictionBeanVo.getRes_name_timeId());
		tcdRestrictionBean.setRes_value(restrictionBeanVo.getRes_value());
		tcdRestrictionBean.setRes_value_timeId(restrictionBeanVo.getRes_value_timeId());
		// The new row is a field-by-field copy of the input and always goes to the end of the
		// list, so it gets the highest index in the returned list.
		sb.getRestrictionList().add(tcdRestrictionBean);
		saveSceneBean(sbi, sb);
		return getResctrictionBeanVo(sb.getRestrictionList());
	}

	/**
	 * 删除一行约束配置
	 * @param index
	 * @return 约束条件配置列表
	 */
	@Override
	public List<TCDRestrictionBeanVo> deleteConstraint(int index) {
		ScriptBandingInfo sbi=(ScriptBandingInfo)getSessionAttr(CURRENT_SBI);
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		// index is a zero-based list position, while getResctrictionBeanVo numbers rows from 1, so
		// the row shown as 3 sits at position 2; a position outside the list makes List.remove
		// throw before anything is saved.
		sb.getRestrictionList().remove(index);
		saveSceneBean(sbi, sb);
		return getResctrictionBeanVo(sb.getRestrictionList());
	}

	/**
	 * 更新约束列表
	 * @return 更新后的约束条件列表
	 */
	@Override
	public List<TCDRestrictionBeanVo> updateConstraint() {
		ScriptBandingInfo sbi=(ScriptBandingInfo)getSessionAttr(CURRENT_SBI);
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		List<Integer> ids=new ArrayList<Integer>();
		// Shallow copy taken before any removal so the failed-load path can put back the exact
		// previous rows.
		List<TCDRestrictionBean> oldList=new ArrayList<TCDRestrictionBean>(sb.getRestrictionList());
		for(int i=0;i<sb.getRestrictionList().size();i++){
			TCDRestrictionBean res=sb.getRestrictionList().get(i);
			// Rows are matched by exact, case-sensitive comparison with "TC", and ids ends up in
			// ascending order.
			if(res.getFrom().equals("TC")){
				ids.add(i);
			}
		}
		/*从后往前按下标删除，避免下标错位*/
		for(int i=ids.size()-1;i>=0;i--){
			// The cast selects List.remove(int); passing the Integer would call remove(Object) and
			// look for an element equal to that number instead. Example: ids [1,3] removes
			// position 3 and then position 1, so both target rows go.
			sb.getRestrictionList().remove((int)ids.get(i));
		}

		// Only "TC" rows are dropped and reloaded; other rows stay at the front. A failed load
		// puts the old rows back and returns null, leaving the scene unsaved.
		if(!loadRestrictionByScene(sb, sbi.getProjectId())){
			sb.setRestrictionList(oldList);
			return null;
		}
		saveSceneBean(sbi,sb);
		return getResctrictionBeanVo(sb.getRestrictionList());
		
	}
	
	/**
	 * 根据当前场景对象加载该对象所拥有的约束条件
	 * @param sbean
	 * @param projectId
	 */
	private boolean loadRestrictionByScene(SceneBean sbean,int projectId){
		// Scripts come from the scene's item sequence; with no scripts the loop does nothing and
		// the method reports success.
		List<String> itemList=sbean.getItemSequenceList();
		List<TCDScriptInfo> scrirptList=sbean.getAllTCDScriptInfoListByTCDImageItemIdList(itemList);
		List<String> udbList=null;
		List<TCDRestrictionBean> resList=null;
		for(TCDScriptInfo script:scrirptList){
			udbList=script.getCsvBeanSequence();
			try {
				// The language argument is the session value turned into text, so an absent value
				// is passed as the string "null".
				resList=tcdDaoUtil.getRestrictionInfoByScript(projectId, script.getComponentId(), udbList,getSessionAttr(USER_LANG)+"");
				for(TCDRestrictionBean re:resList){
					// contains relies on TCDRestrictionBean's equals, so a fetched row equal to
					// one already in the list, including the kept non-TC rows, is not added twice.
					if(!sbean.getRestrictionList().contains(re)){
						sbean.getRestrictionList().add(re);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
				// Rows added for earlier scripts stay in the list; updateConstraint undoes them by
				// restoring its copy.
				return false;
			}
		
		}
		return true;
	}
	
	private List<TCDRestrictionBeanVo> getResctrictionBeanVo(List<TCDRestrictionBean> list){
		List<TCDRestrictionBeanVo> result=new ArrayList<TCDRestrictionBeanVo>();
		// Every field is copied into a new view object and rows are numbered by position from 1,
		// so three beans yield indexes 1, 2 and 3; the numbers are recomputed on each call and
		// shift after a delete.
		int index=1;
		for(TCDRestrictionBean bo:list){
			TCDRestrictionBeanVo vo=new TCDRestrictionBeanVo();
			vo.setCon_command(bo.getCon_command());
			vo.setCon_name(bo.getCon_name());
			vo.setCon_name_timeId(bo.getCon_name_timeId());
			vo.setCon_value(bo.getCon_value());
			vo.setCon_value_timeId(bo.getCon_value_timeId());
			vo.setFrom(bo.getFrom());
			vo.setHasCondition(bo.isHasCondition());
			vo.setRes_command(bo.getRes_command());
			vo.setRes_desc(bo.getRes_desc());
			vo.setRes_name(bo.getRes_name());
			vo.setRes_name_timeId(bo.getRes_name_timeId());
			vo.setRes_value(bo.getRes_value());
			vo.setRes_value_timeId(bo.getRes_value_timeId());
			vo.setIndex(index++);
			result.add(vo);
		}
		return result;
	}

	@Override
	public Map<String, Object> getConstraintByCurrentScene() {
		Map<String,Object> resultMap=new HashMap<String,Object>();
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		List<TCDRestrictionBeanVo> list=getResctrictionBeanVo(sb.getRestrictionList());
		// The constraint page gets the rows plus a tree that stops at user data nodes.
		resultMap.put("constrList",list);
		resultMap.put("compRootNode",getCompData(true));
		return resultMap;
	}

	@Override
	public Map<String, Object> getDataInfo() {
		Map<String,Object> resultMap=new HashMap<String,Object>();
		// Same tree, with data value nodes included.
		resultMap.put("dataInfoList", getCompData(false));
		return resultMap;
	}
	/**
	 * Tree indexes count every node in pre-order from 0. With userDataOnly true, the tree stops at user
	 * data nodes (types 0 to 2). With false, data value nodes of type 3 are added. Example: root
	 * 0, first item 1, its first user data 2, that node's two values 3 and 4.
	 */
	private DataTreeNode getCompData(boolean userDataOnly) {
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		String lang=(String)getSessionAttr(USER_LANG);
		Object[] result=new Object[2];
		result[0]=RandomHelper.getLongID().toString();
		
		TCDImageItem tempItem=null;
		List<UserDataBean> tempUDBList=null;
		List<String> itemSequenceList=sb.getItemSequenceList();
		int index=0;
		DataTreeNode root=new DataTreeNode();
		root.setName(TCLang.getString("tcdConfiger.componentInfo", lang));
		root.setType(0);
		root.setIndex(index++);
		// Each key in the item sequence must be present in the item map; tree order follows the
		// sequence.
		for(String itemkey:itemSequenceList){
			tempItem=sb.getAllTCDImageItemMap().get(itemkey);
			DataTreeNode itemNode=new DataTreeNode();
			itemNode.setName(tempItem.getText());
			itemNode.setType(1);
			// The index is taken before the children are built, which keeps the numbering
			// pre-order.
			itemNode.setIndex(index++);
			tempUDBList=sb.getAllUserDataBeanListByTCDImageItemAndCombineInfo(tempItem.getTimeId());
			for(UserDataBean udb:tempUDBList){
				DataTreeNode udbNode=new DataTreeNode();
				udbNode.setName(udb.getName());
				udbNode.setType(2);
				udbNode.setIndex(index++);
				udbNode.setTimeId(udb.getTimeId());
				// The user data node is attached before the check, so it appears in both tree
				// forms; only its value children are skipped, and they then take no index.
				itemNode.addChild(udbNode);
				if(userDataOnly){
					continue;
				}
				List<String> dataList=udb.getDataTimeIdList();
				for(String dataId:dataList){
					// Each data id must be present in the scene's data map.
					DataBean data=sb.getAllDataBeanMap().get(dataId);
					DataTreeNode dataNode=new DataTreeNode();
					dataNode.setName(data.getDataValue());
					dataNode.setType(3);
					dataNode.setIndex(index++);
					dataNode.setTimeId(data.getTimeId());
					udbNode.addChild(dataNode);
				}
				
			}
			root.addChild(itemNode);
		}
		return root;
	}

	@Override
	public List<TCDRestrictionBeanVo> modifyConstraint(int index,
			TCDRestrictionBeanVo restrictionBeanVo) {
		ScriptBandingInfo sbi=(ScriptBandingInfo)getSessionAttr(CURRENT_SBI);
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		TCDRestrictionBean tcdRestrictionBean=new TCDRestrictionBean();
		if (restrictionBeanVo == null) {
			return null;
		}
		tcdRestrictionBean.setCon_command(restrictionBeanVo.getCon_command());
		tcdRestrictionBean.setCon_name(restrictionBeanVo.getCon_name());
		tcdRestrictionBean.setCon_name_timeId(restrictionBeanVo.getCon_name_timeId());
		tcdRestrictionBean.setCon_value(restrictionBeanVo.getCon_value());
		tcdRestrictionBean.setCon_value_timeId(restrictionBeanVo.getCon_value_timeId());
		tcdRestrictionBean.setFrom(restrictionBeanVo.getFrom());
		tcdRestrictionBean.setHasCondition(restrictionBeanVo.isHasCondition());
		tcdRestrictionBean.setRes_command(restrictionBeanVo.getRes_command());
		tcdRestrictionBean.setRes_desc(restrictionBeanVo.getRes_desc());
		tcdRestrictionBean.setRes_name(restrictionBeanVo.getRes_name());
		tcdRestrictionBean.setRes_name_timeId(restrictionBeanVo.getRes_name_timeId());
		tcdRestrictionBean.setRes_value(restrictionBeanVo.getRes_value());
		tcdRestrictionBean.setRes_value_timeId(restrictionBeanVo.getRes_value_timeId());
		// Removing and then inserting at the same position replaces the row in place and keeps the
		// order of the others. The index follows the same zero-based rule as deleteConstraint, and
		// a null input returns null before the list is touched.
		sb.getRestrictionList().remove(index);
		sb.getRestrictionList().add(index, tcdRestrictionBean);
		saveSceneBean(sbi, sb);
		return getResctrictionBeanVo(sb.getRestrictionList());
	}

	

}
