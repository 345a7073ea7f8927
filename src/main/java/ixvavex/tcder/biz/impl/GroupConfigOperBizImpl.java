/*
 * Converts the group config page's row links to and from the scene in the session.
 * saveGroupConfigAction turns each pair of row numbers into an Integer pair, lets the scene store
 * the pairs as its group config and persists the scene. initGroupConfigCanvasAction rebuilds the
 * item, user data and data value tree with pre-order row numbers. Through fillOldRelation it gives
 * each data value node the rows linked to it in the saved config.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;

import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.biz.IGroupConfigOperBiz;

public class GroupConfigOperBizImpl extends BaseBizImpl implements IGroupConfigOperBiz{

	@Override
	public String saveGroupConfigAction(List<Object[]> relation) {
		// A null list saves nothing yet still reports success.
		if(relation==null){
			return "success";
		}
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		List<Integer[]> tempList=new ArrayList<Integer[]>();
		Integer[] intItem=null;
		for(Object[] item:relation){
			intItem=new Integer[2];
			// Each element must hold Integers at positions 0 and 1, or the cast throws; further
			// elements are ignored.
			intItem[0]=(Integer)item[0];
			intItem[1]=(Integer)item[1];
			tempList.add(intItem);
		}
		sb.transferRelationToGroupConfig(tempList);
		saveSceneBean((ScriptBandingInfo)getSessionAttr(CURRENT_SBI), sb);
		return "success";
	}

	/** group config页面画布初始化action
	 * @return 以树根节点为头的树状对象结构 */
	@Override
	public DataTreeNode initGroupConfigCanvasAction() {
		int rowIndex=0;
		String lang=(String)getSessionAttr(USER_LANG);
		DataTreeNode root=new DataTreeNode();
		root.setName(TCLang.getString("groupconfiger.sceneDataInfo", lang));
		root.setType(0);
		root.setIndex(rowIndex++);
		SceneBean sb=(SceneBean)getSessionAttr(CURRENT_SCENEBEAN);
		List<String> itemSequence=sb.getItemSequenceList();
		// Saved relations are read once and reused for every data node.
		List<Integer[]> relation=sb.transferGroupConfigToRelation();
		for(String id:itemSequence){
			TCDImageItem item=sb.getAllTCDImageItemMap().get(id);
			DataTreeNode stateNode=new DataTreeNode();
			stateNode.setName(item.getText());
			stateNode.setType(1);
			stateNode.setIndex(rowIndex++);
			/*取得并构建组件节点*/
			List<UserDataBean> udbSequence=sb.getAllUserDataBeanListByTCDImageItemAndCombineInfo(item);
			for(UserDataBean udb:udbSequence){
				DataTreeNode udbNode=new DataTreeNode();
				udbNode.setName(udb.getName());
				udbNode.setType(2);
				udbNode.setIndex(rowIndex++);
				/*取得并构建数据节点*/
				List<String> dataList=udb.getDataTimeIdList();
				for(String dataId:dataList){
					// The row is taken before the node is built, so numbering counts all four
					// levels in pre-order: root 0, first item 1, its first user data 2, that
					// node's values 3 and 4.
					int row=rowIndex++;
					DataBean data=sb.getAllDataBeanMap().get(dataId);
					DataTreeNode dataNode=new DataTreeNode();
					dataNode.setName(data.getDataValue());
					dataNode.setType(3);
					dataNode.setIndex(row);
					fillOldRelation(row,dataNode.getRelation(),relation);
					udbNode.addChild(dataNode);
				}
				stateNode.addChild(udbNode);
			}
			root.addChild(stateNode);
		}
		return root;
	}

	/** 载入场景对象时，将在每行后面设置一个新的Integer(代表存在关系的那一行的row号),且符合当前节点的getIndex()==row
	 * @param row 需要到老关系里面找的当前节点的row号
	 * @param relation 装有老关系row号的list
	 * @param oldRelation 保存的老关系
	 */
	private void fillOldRelation(int row,List relation,List<Integer[]> oldRelation){
		// Only pairs whose first number equals row match, so links are directional: with saved
		// pairs [3,7], [3,9] and [7,3], row 3 receives 7 and 9, and row 7 receives 3.
		for(Integer[] item:oldRelation){
			if(item[0]==row){
				relation.add(item[1]);
			}
		}
	}
}
