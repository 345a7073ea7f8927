/*
 * Searches the current project's workspace for requirements whose scene sets, scenes, components
 * or test items have names containing a text, and serves details about the matches. search loads
 * every banding-info XML file for the connection type and project. It walks each file through
 * requirement, image, scene, script and user-data levels, and keeps a path only where the level
 * named by the group's condition matches. The full result tree is kept in the session under
 * SEARCH_COMPONENT_DATA, and the other public methods find a node in it by group index and node
 * timeId, so search must run first in the same session. The export methods write a temporary CSV
 * or Excel file, which the info methods read back and delete, and backToMainFlow drops the tree.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;
import com.ixvavex.manualtest.dao.module.Requirement;
import com.zezhong.cbod.servlet.SessionConfigListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.ResultTreeNode;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImageBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;
import ixvavex.tcder.biz.ISearchComponentBiz;
import ixvavex.tcder.dao.IRequirementDao;
import ixvavex.tcder.factory.TCDPDaoFactory;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateExcelFile;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDWorkspaceHelper;
import ixvavex.tcder.util.Utils;

public class SearchComponentBizImpl extends BaseBizImpl implements
		ISearchComponentBiz {

	/**
	 * Messages go to the logger named after RequirementOperBizImpl, so the log configuration for
	 * that class controls this output.
	 */
	private static final Logger log = Logger.getLogger(RequirementOperBizImpl.class);
	/**
	 * Used for all workspace reads below: XML beans through loadObjectFromXML and raw image or
	 * export bytes through loadFile.
	 */
	private IOperateFile ioFile = TCDPIOFactory.getInstance().getOperateFile();
	/**
	 * Requirement lookups by project id and requirement id. A requirement it cannot find drops its
	 * whole branch from the results.
	 */
	private IRequirementDao reqDao = TCDPDaoFactory.getInstance().getRequirementDao();
	/**
	 * Writes the temporary CSV and Excel export files.
	 */
	private IOperateExcelFile operateExcelFile = TCDPIOFactory.getInstance().getOperateExcelFile();
	
	/**
	 * Builds four groups in a fixed order: index 0 is scene sets matched by image name, 1 is
	 * scenes, 2 is components and 3 is test items. The lookup methods rely on this order when they
	 * call getChildren().get(groupIndex). The text is lowercased here to pair with the lowercased
	 * names at each level, which gives a case-insensitive substring match.
	 */
	public ResultTreeNode search(String text, boolean isImageSelected,
			boolean isSceneSelected, boolean isCompSelected, boolean isDataSelected, int connType) {
		
		String lang = (String) this.getSessionAttr(USER_LANG);
		
		ResultTreeNode root = new ResultTreeNode();
		root.setName(TCLang.getString("searchComponent.searchResult", lang));
		root.setTargetState(ResultTreeNode.STATE_DEFULT);
		
		File currWorkSpace = new File(TCDWorkspaceHelper.WORKSPACE_DIR);
		// The cast unboxes the session value, so a project id must already be in the session.
		int projectId = (Integer) this.getSessionAttr(CURRENT_PROJECTID);
		text = text.toLowerCase();
		// An unselected group gets the empty condition. The walk still loads every file, but
		// getUserDataBeanNode returns null for that condition, so the group ends with no children
		// and its label shows (0).
		String condition = "";
		ResultTreeNode node = null;
		
		//获取场景图
		condition = isImageSelected?"imageBean":"";
		node = this.createSearchResultRootNodeByConditions(currWorkSpace, connType, projectId, text, condition, 0);
		// The count is the number of requirement nodes directly under the group, not the number of
		// matches. For example, two requirements holding five matching images give (2).
		node.setName(TCLang.getString("searchComponent.sceneSetResult", lang)+"("+node.getChildCount()+")");
		node.setTargetState(ResultTreeNode.STATE_DEFULT);
		// Each node gets a fresh random long id as its timeId. It is the key that later calls send
		// back, and getNodeById returns the first node it meets with that id, so the ids need to
		// differ within a group.
		node.setTimeId(RandomHelper.getLongID()+"");
		node.setGroupIndex(0);
		root.add(node);
		
		//获取识别集
		condition = isSceneSelected?"sceneBean":"";
		node = this.createSearchResultRootNodeByConditions(currWorkSpace, connType, projectId, text, condition, 1);
		node.setName(TCLang.getString("searchComponent.sceneResult", lang)+"("+node.getChildCount()+")");
		node.setTimeId(RandomHelper.getLongID()+"");
		node.setTargetState(ResultTreeNode.STATE_DEFULT);
		node.setGroupIndex(1);
		root.add(node);
		
		//获取组件
		condition = isCompSelected?"component":"";
		node = this.createSearchResultRootNodeByConditions(currWorkSpace, connType, projectId, text, condition, 2);
		node.setName(TCLang.getString("searchComponent.componentResult", lang)+"("+node.getChildCount()+")");
		node.setTargetState(ResultTreeNode.STATE_DEFULT);
		node.setTimeId(RandomHelper.getLongID()+"");
		node.setGroupIndex(2);
		root.add(node);
		
		//获取测试项
		condition = isDataSelected?"label":"";
		node = this.createSearchResultRootNodeByConditions(currWorkSpace, connType, projectId, text, condition, 3);
		node.setName(TCLang.getString("searchComponent.testItem", lang)+"("+node.getChildCount()+")");
		node.setTargetState(ResultTreeNode.STATE_DEFULT);
		node.setTimeId(RandomHelper.getLongID()+"");
		node.setGroupIndex(3);
		root.add(node);
		
		// SEARCH_COMPONENT_DATA holds the full tree for the later lookup calls; backToMainFlow
		// clears it. Only a shallow copy of the first level is sent back to the caller.
		this.setSessionAttr(SEARCH_COMPONENT_DATA, root);
		return getRootDataNode(root);
	}
	
	/**
	 * Precondition: search has stored a tree in SEARCH_COMPONENT_DATA in this session, and timeId
	 * belongs to a node under the group at groupIndex.
	 */
	public List<ResultTreeNode> getChildrenByParentId(int groupIndex, String timeId){
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		List<ResultTreeNode> children = root.getChildren();
		// The group is picked by position, so groupIndex must be 0 to 3. The found node's children
		// are returned as stored in the tree, one expanded level for the client.
		ResultTreeNode groupNode = children.get(groupIndex);
		ResultTreeNode node = getNodeById(timeId, groupNode);
		
		return node.getChildren();
	}

	/**
	 * Expects the timeId of a requirement node, whose user object is the ScriptBandingInfo and
	 * whose children are image-bean nodes. Returns null when the requirement no longer exists in
	 * the DAO; otherwise returns a map with req, imageList, groupIndex and timeId.
	 */
	public Map<String, Object> searchReqInfoById(String timeId, int groupIndex) {
		//parent node
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		Map<String,Object> resultMap = new HashMap<String,Object>();
		Requirement req= null;
		List<TCDImageBeanVo> imageList = new ArrayList<TCDImageBeanVo>();
		ResultTreeNode node = this.getNodeById(timeId, parentNode);
		System.out.println(node.getUserObject());
		ScriptBandingInfo sbi = (ScriptBandingInfo) node.getUserObject();
		// The requirement is read again from the DAO rather than taken from the tree, which keeps
		// only its name inside the node label.
		req = reqDao.getRequirementById(sbi.getProjectId(),sbi.getRequirementId() );
		if(req == null){
			return null;
		}
		
		// Image URL is the vkdDir URL plus "<image timeId>_<image name>". For example,
		// timeId 42 and name a.png give dir + "42_a.png".
		String vkdDirUrl = TCDWorkspaceHelper.getUrlByType(TCDWorkspaceHelper.type_vkdDir, sbi);
		// In the scene-set group these children are only the images whose names matched. In other
		// groups they are the images that had deeper matches.
		for (ResultTreeNode child:node.getChildren()) {
			TCDImageBean imageBean = (TCDImageBean) child.getUserObject();
			TCDImageBeanVo imageVo = new TCDImageBeanVo();
			imageVo.setAddTime(imageBean.getAddTime());
			imageVo.setImageName(imageBean.getImageName());
			imageVo.setTimeId(imageBean.getTimeId());
			imageVo.setVkdOrVsdImageUrl(vkdDirUrl.concat(imageBean.getTimeId()
					.concat("_").concat(imageBean.getImageName())));

			imageList.add(imageVo);
		}

		resultMap.put("req", req);
		resultMap.put("imageList", imageList);
		resultMap.put("groupIndex", node.getGroupIndex());
		resultMap.put("timeId", node.getTimeId());
		
		return resultMap;
	}
	
	/**
	 * Depth-first lookup that returns parentNode itself when its timeId matches, then checks the
	 * direct children, then recurses into each child that has a child list and returns the first
	 * hit. Returns null when no node under parentNode carries the id. Every node it visits has its
	 * timeId read, so each one needs a timeId set.
	 */
	private ResultTreeNode getNodeById(String id, ResultTreeNode parentNode){
		System.out.println(parentNode.getName());
		if (parentNode.getTimeId().equals(id)) {
			return parentNode;
		}
		
		List<ResultTreeNode> children = parentNode.getChildren();
		ResultTreeNode tempNode = null;
		// The direct-children scan stops at the first match, and the break is reached only then.
		for (ResultTreeNode node:children) {
			if (node.getTimeId().equals(id)) {
				tempNode = node;
			} else {
				continue;
			}
			
			if (tempNode != null) {
				break;
			};
		}

		// The search goes one level deeper only when no direct child matched, and it does so child
		// by child in list order.
		if (tempNode == null) {
			for (ResultTreeNode node:children) {
				if (node.getChildren() != null) {
					tempNode = this.getNodeById(id, node);
				} else {
					continue;
				}
				
				if (tempNode != null) {
					return tempNode;
				}
			}
			
			return tempNode;
		}
		
		return tempNode;	
	}
	
	/**
	 * Copies the root and its group nodes without their descendants, so the client receives only
	 * the four group labels. A group with matches gets an empty child list instead of its real
	 * children, which lets the client show it as expandable and fetch its children later through
	 * getChildrenByParentId.
	 */
	private ResultTreeNode getRootDataNode(ResultTreeNode root){
		ResultTreeNode result = new ResultTreeNode();
		result.setName(root.getName());
		result.setTargetState(root.getTargetState());
		
		ResultTreeNode tempNode = null;
		for (ResultTreeNode node:root.getChildren()) {
			tempNode = new ResultTreeNode();
			tempNode.setName(node.getName());
			tempNode.setGroupIndex(node.getGroupIndex());
			tempNode.setTargetState(node.getTargetState());
			tempNode.setTimeId(node.getTimeId());
			tempNode.setType(node.getType());
			if (node.getChildCount()>0) {
				tempNode.setChildren(new ArrayList<ResultTreeNode>());
			}
			
			result.add(tempNode);
		}
		
		return result;
	}
	
	/**
	 * 根据条件创建查询结果根节点
	 * @param currWorkSpace
	 * @param currConnectionType
	 * @param currProjectId
	 * @param searchText
	 * @param condition
	 * @param groupIndex
	 * @return
	 */
	protected ResultTreeNode createSearchResultRootNodeByConditions(File currWorkSpace,
			int currConnectionType, int currProjectId, String searchText,String condition, int groupIndex){
		
		
		
		ResultTreeNode root = new ResultTreeNode();
		ResultTreeNode node = null;
		
		// Banding info is read from disk again for every group, so one search loads each
		// banding-info file four times.
		List<ScriptBandingInfo> allSBIFileList = this.getAllSBIFileList(currWorkSpace, currConnectionType, currProjectId);
		
		for (ScriptBandingInfo sbi:allSBIFileList) {
			node = this.getRequirementNode(condition,searchText,sbi, groupIndex);
			// A null node means the requirement had no match at this group's level or no longer
			// exists, so it is left out. Kept nodes are marked STATE_REQ and get the group index
			// so that lookups and the client can tell the levels apart.
			if (node != null) {
				node.setTargetState(ResultTreeNode.STATE_REQ);
				node.setGroupIndex(groupIndex);
				node.setTimeId(RandomHelper.getLongID()+"");
				root.add(node);
			}
		}
		
		return root;
	}
	
	/**
	 * Picks workspace subdirectories named with the prefix connType_projectId_. For example,
	 * connType 1 and project 7 give 1_7_, which matches 1_7_abc but not 1_70_abc because of the
	 * trailing underscore. Inside each matching directory, the banding-info file at
	 * workspace_BandingInfoPath is loaded as a ScriptBandingInfo.
	 */
	protected List<ScriptBandingInfo> getAllSBIFileList(File currWorkSpace,int currConnectionType, int currProjectId){
		List<ScriptBandingInfo> result = new ArrayList<ScriptBandingInfo>();
		File file = null;
		String sbiFileStr = TCDWorkspaceHelper.workspace_BandingInfoPath;
		String wsCond = String.valueOf(currConnectionType).concat("_").concat(String.valueOf(currProjectId)).concat("_");
		File[] files = currWorkSpace.listFiles();
		// File.listFiles gives no ordering guarantee, so the order of requirements in the results
		// can vary between runs.
		for(File f: files){
			if(f.exists() && !f.isFile()){
				String dir = f.getName();
				if(dir.startsWith(wsCond)){
					String sbif = f.getAbsolutePath().concat("//").concat(sbiFileStr);
					file = new File(sbif);
					if(file.exists()){
						log.debug("Add SBI File : ".concat(f.getAbsoluteFile().toString()));
						ScriptBandingInfo sbi = (ScriptBandingInfo) ioFile.loadObjectFromXML(file.getAbsolutePath());
						// Files that load as null are skipped instead of failing the whole search.
						if(sbi!=null)
							result.add(sbi);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Builds a requirement node from the image beans in the banding info. It returns null when no
	 * image yields a match, before any DAO call, so requirements without matches cost no lookup.
	 */
	protected ResultTreeNode getRequirementNode(String condition,String searchText,ScriptBandingInfo sbi, int groupIndex){
		ResultTreeNode root = new ResultTreeNode();
		ResultTreeNode node = null;
		List<TCDImageBean> allImageBean = sbi.getAddTCDImageBeanList();
		String lang = (String) this.getSessionAttr(USER_LANG);
		
		for (TCDImageBean bean:allImageBean) {
			node = this.getTCDImageBeanNode(condition, searchText, sbi,bean, groupIndex);
			if (node != null) {
				node.setTargetState(ResultTreeNode.STATE_IMAGE);
				node.setGroupIndex(groupIndex);
				node.setTimeId(RandomHelper.getLongID()+"");
				root.add(node);
			}
		}
		
		if (root.getChildCount() == 0) {
			return null;
		}
		
		// Checked after the children are built, so a missing requirement also drops every match
		// found under it.
		Requirement req = reqDao.getRequirementById(sbi.getProjectId(),sbi.getRequirementId() );
		if (req == null) {
			return null;
		}
		// The label is the requirement name plus a localized suffix. The ScriptBandingInfo is
		// stored as the user object because searchReqInfoById, getImageDataById and the image
		// lookups read it back from this node.
		root.setName(req.getName()+TCLang.getString("searchComponent.req",lang) );
		root.setUserObject(sbi);
		
		return root;
	}
	
	/**
	 * At the scene-set level, the condition imageBean makes the image itself the match and a leaf.
	 * Any other condition continues into the scene beans saved for this image, and the image node
	 * is kept only if at least one scene below it yields a node.
	 */
	protected ResultTreeNode getTCDImageBeanNode(String condition, String searchText, ScriptBandingInfo sbi,TCDImageBean bean,int groupIndex){
		ResultTreeNode root = new ResultTreeNode();
		String lang = (String) this.getSessionAttr(USER_LANG);
		ResultTreeNode node = null;
		
		if (condition.equals("imageBean")) {
			// The name is lowercased; search has lowercased searchText. The same rule applies at
			// every level.
			if (bean.getImageName().toLowerCase().contains(searchText)) {
				root.setName(bean.getImageName()+TCLang.getString("searchComponent.sceneSet",lang) );
				root.setUserObject(bean);
				root.setTimeId(RandomHelper.getLongID()+"");
				return root;
			}
			return null;
		}
		
		// Only scene files that exist for the image are listed, and getAllSceneBeanByPath drops
		// any that fail to load.
		List<String> sbPathList = TCDWorkspaceHelper.getAllSceneBeanExistByTCDImageBean(bean, sbi);
		List<SceneBean> sbList = this.getAllSceneBeanByPath(sbPathList);
		
		for (SceneBean sbean:sbList) {
			node = this.getSceneBeanNode(condition,searchText, sbi,bean, sbean, groupIndex);
			if (node != null) {
				node.setTargetState(ResultTreeNode.STATE_SCENE);
				node.setGroupIndex(groupIndex);
				node.setTimeId(RandomHelper.getLongID()+"");
				root.add(node);
			}
		}

		if (root.getChildCount() == 0) {
			return null;
		}
		
		root.setName(bean.getImageName()+TCLang.getString("searchComponent.sceneSet",lang) );
		root.setUserObject(bean);
		
		return root;
	}
	
	/**
	 * Follows the same pattern one level down. The condition sceneBean matches on the scene name;
	 * otherwise each script bound to the scene's item sequence is searched.
	 */
	protected ResultTreeNode getSceneBeanNode(String condition, String searchText,
			ScriptBandingInfo sbi, TCDImageBean bean, SceneBean sbean, int groupIndex){
		String lang = (String) this.getSessionAttr(USER_LANG);
		ResultTreeNode root = new ResultTreeNode();
		
		ResultTreeNode node = null;
		
		if (condition.equals("sceneBean")) {
			if (sbean.getName().toLowerCase().contains(searchText)) {
				root.setName(sbean.getName()+TCLang.getString("searchComponent.scene",lang) );
				// Scene leaves carry the SceneBean, which searchSceneInfoById reads back.
				root.setUserObject(sbean);
				root.setTimeId(RandomHelper.getLongID()+"");
				return root;
			}
			return null;
		}
		
		// Scripts are taken in the order of the scene's item sequence list.
		List<TCDScriptInfo> scriptList = sbean.getAllTCDScriptInfoListByTCDImageItemIdList(sbean.getItemSequenceList());
		for (TCDScriptInfo info : scriptList) {
			node = this.getTCDScriptInfoNode(condition, searchText, sbi,bean,sbean,info,groupIndex);
			if (node != null) {
				node.setTargetState(ResultTreeNode.STATE_COMP);
				node.setGroupIndex(groupIndex);
				node.setTimeId(RandomHelper.getLongID()+"");
				root.add(node);
			}
		}

		if (root.getChildCount() == 0) {
			return null;
		}
		
		root.setName(sbean.getName()+TCLang.getString("searchComponent.scene",lang) );
		root.setUserObject(sbean);
		
		return root;
	}
	
	/**
	 * The condition component matches on the component name. The leaf gets no timeId here because
	 * getSceneBeanNode assigns one after the call. Any other condition descends to the user data
	 * beans of the script's image item.
	 */
	private ResultTreeNode getTCDScriptInfoNode(String condition, String searchText, ScriptBandingInfo sbi,
			TCDImageBean bean, SceneBean sbean, TCDScriptInfo info, int groupIndex){
		String lang = (String) this.getSessionAttr(USER_LANG);
		ResultTreeNode root = new ResultTreeNode();
		ResultTreeNode node = null;
		
		if(condition.equals("component")){
			if (info.getComponentName().toLowerCase().contains(searchText)) {
				root.setName(info.getComponentName()+TCLang.getString("searchComponent.compoent",lang) );
				root.setUserObject(info);
				return root;
			}
			return null;
		}
		
		List<UserDataBean> udbList = sbean.getAllUserDataBeanListByTCDImageItem(info.getImageItemId());
		for (UserDataBean udb : udbList) {
			node = this.getUserDataBeanNode(condition, searchText, sbi,bean,sbean,info,udb, groupIndex);
			if (node != null) {
				node.setTargetState(ResultTreeNode.STATE_UDB);
				node.setGroupIndex(groupIndex);
				// No timeId is set here because getUserDataBeanNode already gave the leaf one, and
				// only leaves come back from it.
				root.add(node);
			}
		}

		if (root.getChildCount() == 0) {
			return null;
		}
		
		root.setName(info.getComponentName()+TCLang.getString("searchComponent.compoent",lang) );
		root.setUserObject(info);
		
		return root;
	}
	
	/**
	 * At the bottom level, only the label condition can return a node. Every other condition
	 * reaching here, which in this class is the empty condition of an unselected group, returns
	 * null, so every branch above collapses and that group ends empty.
	 */
	protected ResultTreeNode getUserDataBeanNode(String condition, String searchText,
			ScriptBandingInfo sbi, TCDImageBean bean, SceneBean sbean,
			TCDScriptInfo info, UserDataBean udb, int groupIndex){
		
		ResultTreeNode node = null;
		String lang = (String) this.getSessionAttr(USER_LANG);
		if (condition.equals("label")) {
			if (udb.getName().toLowerCase().contains(searchText)) {
				node = new ResultTreeNode();
				node.setTargetState(ResultTreeNode.STATE_UDB);
				node.setName(udb.getName()+TCLang.getString("searchComponent.testItem",lang));
				node.setUserObject(udb);
				node.setTimeId(RandomHelper.getLongID()+"");
				return node;
			}
			return null;
		}
		
		return node;
	}
	
	/**
	 * Loads each path in list order and skips those that load as null, so the result may be
	 * shorter than the input.
	 */
	private List<SceneBean> getAllSceneBeanByPath(List<String> sbPathList){
		List<SceneBean> result = new ArrayList<SceneBean>();
		
		SceneBean sbean = null;
		for (String path : sbPathList) {
			sbean = (SceneBean) ioFile.loadObjectFromXML(path);
			if (sbean != null) {
				result.add(sbean);
			}
		}
		return result;
	}

	/**
	 * timeId must name a requirement node, since its user object is cast to ScriptBandingInfo.
	 * imageTimeId is the key into that banding info's image map, and the bytes of the image file
	 * it resolves to are returned.
	 */
	public byte[] getImageDataById(String timeId,String imageTimeId, int groupIndex) {

		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		ResultTreeNode parent = root.getChildren().get(groupIndex);
		
		ResultTreeNode node = this.getNodeById(timeId, parent);
		
		ScriptBandingInfo sbi = (ScriptBandingInfo) node.getUserObject();
		TCDImageBean image = sbi.getAddTCDImageBeanMap().get(imageTimeId);
		String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(sbi, image);
		
		return ioFile.loadFile(new File(imageFilePath));
	}

	/**
	 * timeId must name an image node, whose parent is the requirement node holding the
	 * ScriptBandingInfo. The returned map holds groupIndex, nodeTimeId, the image name wrapped as
	 * rootNode, and one path entry per image path.
	 */
	public Map<String, Object> searchImageInfoById(String timeId, int groupIndex) {
		
		Map<String,Object> resultMap = new HashMap<String,Object>();
		
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		
		ResultTreeNode curreNode = this.getNodeById(timeId, parentNode);
		
		TCDImagePathVo rootNode = null;
		TCDImageBean image = null;
		ScriptBandingInfo sbi = null;
		List<TCDImagePathVo> childList = null;
		
		// The parent is read because building the path list needs both the image bean and the
		// banding info of its requirement.
		parentNode = curreNode.getParentNode();
		
		if(curreNode != null){
			System.out.println(curreNode.getUserObject());
			image = (TCDImageBean) curreNode.getUserObject();
			sbi = (ScriptBandingInfo) parentNode.getUserObject();
			
			childList = this.getPathListByImage(image,sbi);
			rootNode = new TCDImagePathVo();
			rootNode.setSceneName(image.getImageName());
		}
		
		resultMap.put("groupIndex", curreNode.getGroupIndex());
		resultMap.put("nodeTimeId", curreNode.getTimeId());
		resultMap.put("rootNode", rootNode);
		resultMap.put("children", childList);
		
		return resultMap;
	}
	
	/**
	 * Each path starts with default values: not existing, RBT 0 and the UPDATETYPE_CREATE type name.
	 * These are replaced by the loaded scene's values only when its file exists and loads.
	 */
	private List<TCDImagePathVo> getPathListByImage(TCDImageBean imageBean,ScriptBandingInfo sbi){
		List<TCDImagePathVo> result = new ArrayList<TCDImagePathVo>();
		
		List<TCDImagePath> imagePathList = imageBean.getAllTCDImagePathList();
		String lang = (String) this.getSessionAttr(USER_LANG);
		
		TCDImagePathVo ipv = null;

		for (TCDImagePath p : imagePathList) {

			ipv = new TCDImagePathVo();

			ipv.setCycle(p.isCycle());
			ipv.setSceneName(p.getSceneName());
			ipv.setSceneRBTValue(0f);
			// The UPDATETYPE_CREATE entry of the localized type names is the default shown for a
			// path whose scene file is missing.
			String sceneType = SceneBean.getUpdateTypeNames(lang)[SceneBean.UPDATETYPE_CREATE];
			ipv.setSceneType(sceneType);
			ipv.setTimeId(p.getTimeId());
			ipv.setExist(false);
			ipv.setItemSequenceList(p.getItemSequenceList());
			ipv.setLineSequenceList(p.getLineSequenceList());

			String scenePath = TCDWorkspaceHelper
					.getSceneBeanPathByTCDImagePath(p, sbi);
			log.info("find scene = " + scenePath);

			SceneBean sbean = null;

			if (Utils.isFileExist(scenePath)) {
				sbean = (SceneBean) ioFile.loadObjectFromXML(scenePath);
				if (sbean != null) {
					ipv.setExist(true);
					ipv.setSceneType(sbean.getUpdateTypeName(lang));
					ipv.setSceneName(sbean.getName());
					ipv.setSceneRBTValue(sbean.getCurrentRBT());
				}
			}

			// fillFull reports whether the image counts this path as fully banded. Each unbanded
			// item is listed as its type name in brackets followed by its text, so a type name T
			// and the text user give [T]user.
			ipv.setFillFull(imageBean.isTCDImagePathBanded(p));
			List<TCDImageItem> needItemList = imageBean
					.getAllunBandedTCDImageItem(p);

			for (TCDImageItem item : needItemList) {
				String info = "[" + item.getTypeToString(lang) + "]"
						+ item.getText();
				ipv.getNeedFileImageItemList().add(info);
			}

			result.add(ipv);
		}
		
		return result;
	}

	/**
	 * timeId must name an image node, and the image file is located through the ScriptBandingInfo
	 * on its parent requirement node. Returns null when no node under the group has the id.
	 */
	public byte[] getSceneImageById(String timeId, int groupIndex) {
		
		byte[] data = null;
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		
		ResultTreeNode currentNode = this.getNodeById(timeId, parentNode);
		
		TCDImageBean imageBean = null;
		ScriptBandingInfo sbi = null;
		
		if (currentNode != null) {
			imageBean = (TCDImageBean) currentNode.getUserObject();
			parentNode = currentNode.getParentNode();
			sbi = (ScriptBandingInfo) parentNode.getUserObject();
			
			String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(sbi, imageBean);
			return ioFile.loadFile(new File(imageFilePath));
		}
		
		return data;
	}

	/**
	 * timeId must name a scene node. Its parent is the image node and its grandparent the
	 * requirement node, and together they locate the image file whose bytes are returned under
	 * data.
	 */
	public Map<String, Object> searchSceneInfoById(String timeId, int groupIndex) {
		
		Map<String, Object> resultMap =new HashMap<String, Object>();
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		
		ResultTreeNode currentNode = this.getNodeById(timeId, parentNode);
		SceneBean sb = null;
		List<TCDSceneImageItemVo> itemList = new ArrayList<TCDSceneImageItemVo>();
		if(currentNode != null){
			sb = (SceneBean) currentNode.getUserObject();
			
			List<String> itemIdsList = sb.getItemSequenceList();
			// The index is pre-incremented, so items are numbered from 1 in item sequence order;
			// three ids give 1, 2 and 3. The description is left empty.
			int index = 0;
			for(String id:itemIdsList){
				// Each id in the sequence must be present in the scene's image item map.
				TCDImageItem item = sb.getAllTCDImageItemMap().get(id);
				TCDSceneImageItemVo itemVo = new TCDSceneImageItemVo();
				itemVo.setImageItemText(item.getText());
				itemVo.setDescription("");
				itemVo.setIndex(++index);
				itemVo.setImageItemTimeId(item.getTimeId());
				itemList.add(itemVo);
				
			}
		}
		parentNode = currentNode.getParentNode();
		TCDImageBean imageBean = (TCDImageBean) parentNode.getUserObject();
		ScriptBandingInfo sbi = (ScriptBandingInfo) parentNode.getParentNode().getUserObject();
		String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(sbi, imageBean);
		byte[] data = ioFile.loadFile(new File(imageFilePath));
		resultMap.put("data", data);
		resultMap.put("itemList", itemList);
		return resultMap;
	}

	/**
	 * timeId must name a component node whose user object is a TCDScriptInfo. CSV rows are
	 * numbered from 1 in the script's sequence. The same rows are also exported to a temporary CSV
	 * whose bytes go under exportData.
	 */
	public Map<String, Object> searchComponentInfoById(String timeId, int groupIndex) {
		Map<String, Object> resultMap =new HashMap<String, Object>();
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		
		ResultTreeNode currentNode = this.getNodeById(timeId, parentNode);
		parentNode = currentNode.getParentNode();
		TCDScriptInfo script = (TCDScriptInfo) currentNode.getUserObject();
		List<TCDCsvBean> list = script.getAllTCDCsvBeanListBySequence();
		List<TCDCsvBeanVo> resultList = new ArrayList<TCDCsvBeanVo>();
		int index = 1;
		for (TCDCsvBean csv:list) {
			TCDCsvBeanVo csvVo = new TCDCsvBeanVo();
			csvVo.setIndex(index++);
			csvVo.setLabelName(csv.getLabelName());
			csvVo.setTimeId(csv.getTimeId());
			csvVo.setDescription(csv.getDescription());
			csvVo.setLabelValue(csv.getLabelValue());
			
			resultList.add(csvVo);
		}
		resultMap.put("csvList", resultList);
		resultMap.put("nodeTimeId", currentNode.getTimeId());
		resultMap.put("groupIndex", currentNode.getGroupIndex());
		resultMap.put("name", script.getComponentName());
		// The export looks the node up again with the same ids, so it writes the same script's
		// rows.
		String path = this.clickDownloadCSVButtonAction(timeId, groupIndex);
		if(path != null){
			// The returned path is relative to the web root's parent directory, so it is joined to
			// realPath followed by the separator and "..".
			path = SessionConfigListener.realPath.concat(File.separator + "..").concat(path);
			resultMap.put("exportData", ioFile.loadFile(path));
			// The file is deleted after reading, so each call leaves no temporary export behind.
			this.deleteFile(path);
		}
		return resultMap;
	}

	/**
	 * timeId must name a test-item node. Its parent is a component node and its grandparent a
	 * scene node, whose data bean map resolves each id in the user data bean's list. Rows are
	 * numbered from 1 in that list's order, and an Excel export of the same data is returned under
	 * exportData and then deleted.
	 */
	public Map<String, Object> searchDataInfoById(String timeId, int groupIndex) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		//找节点
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		ResultTreeNode currentNode = this.getNodeById(timeId, parentNode);
		
		//上上层
		parentNode = currentNode.getParentNode().getParentNode();
		UserDataBean udb = (UserDataBean) currentNode.getUserObject();
		SceneBean sb = (SceneBean) parentNode.getUserObject();
		List<String> dataIds = udb.getDataTimeIdList();
		List<DataBeanVo> dataList = new ArrayList<DataBeanVo>();
		int index = 1;
		for (String dataId : dataIds) {
			// Each data id must be present in the scene's data bean map.
			DataBean data = sb.getAllDataBeanMap().get(dataId);
			DataBeanVo dataVo = new DataBeanVo();
			dataVo.setIndex(index++);
			dataVo.setTimeId(data.getTimeId());
			dataVo.setDataValue(data.getDataValue());
			dataVo.setDataValueType(data.getDataValueType());
			dataList.add(dataVo);
		}
		resultMap.put("dataList", dataList);
		resultMap.put("nodeTimeId", currentNode.getTimeId());
		resultMap.put("groupIndex", currentNode.getGroupIndex());
		
		//导出Excel
		String path = this.clickDownloadDataButtonAction(timeId, groupIndex);
		
		// The export path is resolved against realPath in the same way as in
		// searchComponentInfoById.
		path = SessionConfigListener.realPath.concat(File.separator + "..").concat(path);
		resultMap.put("exportData", ioFile.loadFile(path));
		resultMap.put("name", udb.getName());
		deleteFile(path);
		
		return resultMap;
	}

	/**
	 * Writes the test item's data beans as a new .xls file, named by a random long id, into
	 * TEMPFILE_DIR. It returns the project's temp-dir URL plus that file name; an id of 123 gives
	 * the getTempDirUrl result followed by 123.xls. Callers resolve this relative path themselves,
	 * and the file is not removed here.
	 */
	public String clickDownloadDataButtonAction(String timeId, int groupIndex) {
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		ResultTreeNode currentNode = this.getNodeById(timeId, parentNode);
	
		//上上层
		parentNode = currentNode.getParentNode().getParentNode();
		UserDataBean udb = (UserDataBean) currentNode.getUserObject();
		SceneBean sb = (SceneBean) parentNode.getUserObject();
		List<String> dataIds = udb.getDataTimeIdList();
		String projectId = this.getSessionAttr(CURRENT_PROJECTID)+"";
		List<DataBean> dataList = new ArrayList<DataBean>();
		// Data beans are gathered in the user data bean's id order, so the sheet rows follow that
		// order.
		for (String idStr : dataIds) {
			dataList.add(sb.getAllDataBeanMap().get(idStr));
		}
		String path = TCDWorkspaceHelper.getTempDirUrl(projectId);
		String fileName = RandomHelper.getLongID()+".xls";
		String filePath = TCDWorkspaceHelper.TEMPFILE_DIR.concat(File.separator).concat(fileName);
		operateExcelFile.exportDataList(filePath, dataList);
		log.info("export data path :"+filePath);
		return path.concat(fileName);
	}
	
	/**
	 * Works like the data export but writes the component's CSV beans in sequence order as a .csv
	 * file, and the file is not removed here either.
	 */
	public String clickDownloadCSVButtonAction(String timeId, int groupIndex) {
		ResultTreeNode root = (ResultTreeNode) this.getSessionAttr(SEARCH_COMPONENT_DATA);
		ResultTreeNode parentNode = root.getChildren().get(groupIndex);
		ResultTreeNode currentNode = this.getNodeById(timeId, parentNode);
		
		parentNode = currentNode.getParentNode();
		TCDScriptInfo script = (TCDScriptInfo) currentNode.getUserObject();
		List<TCDCsvBean> list = script.getAllTCDCsvBeanListBySequence();
		String projectId = this.getSessionAttr(CURRENT_PROJECTID)+"";
		String path = TCDWorkspaceHelper.getTempDirUrl(projectId);
		String fileName = RandomHelper.getLongID()+".csv";
		String filePath = TCDWorkspaceHelper.TEMPFILE_DIR.concat(File.separator).concat(fileName);
		operateExcelFile.exportCSVList(filePath, list);
		log.info("export CSV path :"+filePath);
		return path.concat(fileName);
	}

	/**
	 * Dropping the session tree makes every lookup method unusable until the next search.
	 * System.gc only requests a collection, and the method always returns _success.
	 */
	public String backToMainFlow() {
		this.setSessionAttr(SEARCH_COMPONENT_DATA, null);
		System.gc();
		return "_success";
	}
}
