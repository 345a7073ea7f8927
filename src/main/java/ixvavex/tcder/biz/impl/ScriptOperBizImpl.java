/*
 * Serves the script-binding screen: it reads component and CSV parameter lists, and binds either
 * hand-edited CSV rows or a server component's script to one item of an image. State is shared
 * through session attributes: CURRENT_SBI holds the banding info, with CURRENT_IMAGEBEAN,
 * CURRENT_IMAGEITEM, CURRENT_PROJECTID and USER_LANG alongside it.
 * loadTCDCsvBeanListAndImageByTCDScriptInfoId sets the current image bean and item, so it has to
 * run before the bind actions, which read them. A bind updates the image bean's maps and, on
 * rebinding, rewrites every saved scene XML that uses the item; it then saves the whole SBI as
 * banding-info XML. CSV rows reach the client as bytes of a temporary CSV file and come back the
 * same way on import.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;
import com.zezhong.cbod.servlet.SessionConfigListener;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImageItemVo;
import ixvavex.tcder.bean.image.vo.TCDImageModelBeanVo;
import ixvavex.tcder.bean.vo.ComponentBeanVo;
import ixvavex.tcder.biz.IScriptOperBiz;
import ixvavex.tcder.dao.IComponentDao;
import ixvavex.tcder.factory.TCDPDaoFactory;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateExcelFile;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDWorkspaceHelper;

public class ScriptOperBizImpl extends BaseBizImpl implements IScriptOperBiz{
	
	private IComponentDao comDao;	//PDB操作接口
	private IOperateFile ioFile;	//文件IO操作接口
	private IOperateExcelFile excelFile; // EXCEL IO操作接口
	private final static Logger log = Logger.getLogger(ScriptOperBizImpl.class);

	/**
	 * Takes the DAO and both file helpers from the factory singletons once, so every method of an
	 * instance uses the same three objects.
	 */
	public ScriptOperBizImpl() {
		comDao = TCDPDaoFactory.getInstance().getComponentDao();
		ioFile = TCDPIOFactory.getInstance().getOperateFile();
		excelFile = TCDPIOFactory.getInstance().getOperateExcelFile();
	}
	
	@Override
	public List<ComponentBeanVo> getComponentBeanChildrenByParentId(Integer projectId,Integer parentId){
		// On SQLException the trace is printed and null is returned, so callers have to check for
		// null.
		try {
			return comDao.getChildrenByParentId(projectId,parentId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// BS 创建 TCDCsvBeanList
	@Override
	public Map<String, Object> loadTCDCsvBeanListByTCComponentBeanId(Integer pid
			,Integer cid){
		// The map gets "resultList" with the DAO rows and, only when the CSV export succeeds,
		// "exportData" with that file's bytes; if the DAO throws SQLException the map comes back
		// empty.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// 非已绑定
		List<TCDCsvBeanVo> result = null;
		try{
			result = comDao.loadTCDCsvBeanListByTCComponentBeanId(pid, cid);
			resultMap.put("resultList", result);
			// 生成Excel文件相对路径
			String url = null;
			// 生成Excel文件
			url = exportCsvBeanAction(result);
			if (url != null) {
				// The relative path from exportCsvBeanAction is joined to
				// SessionConfigListener.realPath before the bytes are read, and the file is
				// deleted right after.
				url = SessionConfigListener.realPath.concat(File.separator)
						.concat(url);
				resultMap.put("exportData", ioFile.loadFile(url));
				deleteFile(url);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	// BS 创建 TCDCsvBeanList(处理已绑定)
	@Override
	public Map<String, Object> loadTCDCsvBeanListAndImageByTCDScriptInfoId(
			String imageItemId) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		List<TCDCsvBeanVo> result = new ArrayList<TCDCsvBeanVo>();
		// 加入图形结构
		TCDImageBean imageBean = (TCDImageBean) super
				.getSessionAttr(CURRENT_IMAGEBEAN);
		// CURRENT_IMAGEBEAN must already hold the image bean, which getImageData below replaces. The
		// item looked up here goes into CURRENT_IMAGEITEM, where the bind actions read it.
		TCDImageItem imageItem = imageBean
				.getAllImageItemMap().get(imageItemId);
		setSessionAttr(CURRENT_IMAGEITEM, imageItem);
		// 读取脚本
		TCDScriptInfo tsi = imageBean
				.getTCDScriptInfoByImageItem(imageItem);
		// 读取图片数据
		byte[] data = getImageData(imageBean.getTimeId());
		// Image bytes go into the map even when the item has no script bound.
		resultMap.put("data", data);
		// 如果无绑定 不继续处理CSV
		resultMap.put("csvList", result);
		if (tsi == null) {
			return resultMap;
		}
		// 读取 CSV to web prams
		List<TCDCsvBean> csvList = tsi
				.getAllTCDCsvBeanListBySequence();

		TCDCsvBeanVo addItem = null;
		// Rows are numbered from 1 in CSV sequence order, e.g. three beans get indexes 1, 2, 3.
		int index = 1;
		for (TCDCsvBean tcb : csvList) {
			addItem = new TCDCsvBeanVo();
			addItem.setIndex(index++);
			addItem.setTimeId(tcb.getTimeId());
			addItem.setLabelName(tcb.getLabelName());
			addItem.setLabelValue(tcb.getLabelValue());
			addItem.setDescription(tcb.getDescription());
			result.add(addItem);
		}
		// 生成Excel文件相对路径
		String url = null;
		// 生成Excel文件
		url = exportCsvBeanAction(result);
		if (url != null) {
			// Unlike the component-based load above, this path joins the relative export path to
			// TCDWorkspaceHelper.REAL_PATH.
			url = TCDWorkspaceHelper.REAL_PATH.concat(File.separator)
					.concat(url);
			resultMap.put("exportData", ioFile.loadFile(url));
			deleteFile(url); //上载完成后及时删除文件
		}
		log.info("loadTCDCsvBeanListByTCDScriptInfoId   " + result.size());
		return resultMap;
	}

	// 获取数据 图像
	private byte[] getImageData(String imageBeanId) {
		// Needs CURRENT_SBI to hold the banding info and the id to be a key of its image bean map.
		// The bean found there becomes CURRENT_IMAGEBEAN, and the image file path is resolved from
		// the SBI and that bean before the bytes are loaded.
		ScriptBandingInfo sbi = (ScriptBandingInfo) super
				.getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = sbi
				.getAddTCDImageBeanMap().get(imageBeanId);
		super.setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
		String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(
				sbi, imageBean);
		return ioFile.loadFile(new File(imageFilePath));
	}
	
	@Override
	public List<TCDImageItemVo> loadTCDImageItemVoList() {
		// Builds one view row per item of the current image bean, in the order the SBI returns
		// them. Unbound items get empty strings, not null, for the script name and id.
		List<TCDImageItemVo> result = new ArrayList<TCDImageItemVo>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) super
				.getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = (TCDImageBean) super
				.getSessionAttr(CURRENT_IMAGEBEAN);
		List<TCDImageItem> imageItemList = sbi.getImageItemListByTCDImageOrderByTimeId(imageBean, true);
		TCDImageItemVo tiv = null;
		TCDScriptInfo sinfo = null;
		for(TCDImageItem ti : imageItemList){
			tiv = new TCDImageItemVo();
			tiv.setImageBeanId(imageBean.getTimeId());
			tiv.setTimeId(ti.getTimeId());
			tiv.setType(ti.getType());
			tiv.setText(ti.getText());
			sinfo = imageBean.getTCDScriptInfoByImageItem(ti);
			tiv.setTCDScriptInfoName(sinfo == null ? "" : sinfo.getComponentName());
			tiv.setTCDScriptInfoTimeId(sinfo == null ? "" : sinfo.getTimeId());
			tiv.setBeIncludeBySwinlaneNameList(imageBean.getAllSubSwinlaneNameList(ti));
			tiv.set_isModule(ti.is_isModule());
			result.add(tiv);
		}
		return result;
	}
	/**
	 * Needs CURRENT_SBI, CURRENT_IMAGEBEAN and CURRENT_IMAGEITEM to be set. With an existing
	 * binding, the old script is cloned, given the new name and rows, and handed to
	 * rebandRelation; otherwise bandNormalRelation creates a new handle-type script. Either way
	 * the session attributes are set again and the whole SBI is saved before "success" is
	 * returned.
	 */
	@Override
	public String bandHandelCSVToItemAction(List<TCDCsvBeanVo> cbList, String name) throws CloneNotSupportedException{
		// 读取图形数据
		ScriptBandingInfo sbi = (ScriptBandingInfo) super
				.getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = (TCDImageBean) super
				.getSessionAttr(CURRENT_IMAGEBEAN);
		TCDImageItem imageItem = (TCDImageItem) super
				.getSessionAttr(CURRENT_IMAGEITEM);
		// 转换对象
		List<TCDCsvBean> beanList = transferTCDCsvBeanVoToTCDCsvbean(cbList);
		// 获取当前绑定方式
		TCDScriptInfo oldScript = imageBean
				.getTCDScriptInfoByImageItem(imageItem);
		if(oldScript != null){
			//重新绑定
			TCDScriptInfo newScript = oldScript.clone();
			// Only the name and the CSV map of the clone are replaced; its other fields come from
			// the clone of the old script.
			newScript.setComponentName(name);
			newScript.setAllTCDCsvBeanMap(beanList);
			this.rebandRelation(sbi, imageBean, imageItem, newScript, oldScript);
		}else{
			//处理正常绑定
			this.bandNormalRelation(sbi, imageBean, imageItem, name, beanList);
		}
		//绑定数据
		super.setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
		super.setSessionAttr(CURRENT_SBI, sbi);
		ioFile.saveObjectToXML(TCDWorkspaceHelper
				.getFileDirByType(TCDWorkspaceHelper.type_bandingInfo,sbi)
				, sbi);
		return "success";
	}
	
	/**
	 * Creates a handle-type script with a random timeId, the SBI's project and requirement ids as
	 * strings, and empty component id, description, version and script type. It then records two
	 * entries: bandRelationMap maps the item's timeId to the script's timeId, and allScriptInfoMap
	 * stores the script under that id.
	 */
	protected void bandNormalRelation(ScriptBandingInfo currSBI,TCDImageBean currImageBean
			,TCDImageItem currImageItem,String componentName
			,List<TCDCsvBean> list){
		TCDScriptInfo newScriptInfo = new TCDScriptInfo();
		newScriptInfo.setTimeId(RandomHelper.getLongID() + "");
		newScriptInfo.setProjectId(currSBI.getProjectId()+"");
		newScriptInfo.setRequirementId(currSBI.getRequirementId()+"");
		newScriptInfo.setComponentType(TCDScriptInfo.COMPONENT_TYPE_HANDLE);
		newScriptInfo.setComponentId("");
		newScriptInfo.setComponentName(componentName);
		newScriptInfo.setComponentDescript("");
		newScriptInfo.setComponentVersion("");
		newScriptInfo.setImageBeanId(currImageBean.getTimeId());
		newScriptInfo.setImageItemId(currImageItem.getTimeId());
		newScriptInfo.setScriptType("");
		newScriptInfo.setAllTCDCsvBeanMap(list);
		//加入到 绑定对象
		currImageBean.getBandRelationMap()
				.put(currImageItem.getTimeId(),newScriptInfo.getTimeId());
		//加入到 所有脚本
		currImageBean.getAllScriptInfoMap()
				.put(newScriptInfo.getTimeId(), newScriptInfo);
		log.debug("普通 绑定成功!");
	}
	
	/**
	 * Converts rows in list order. A row with a null or empty timeId gets a new random id; the
	 * others keep theirs. This is what lets a rebind match kept rows to old columns by id.
	 * Example: old ids [a,b] and rows [a, blank] give one updated column a, one deleted column b
	 * and one added column.
	 */
	private List<TCDCsvBean> transferTCDCsvBeanVoToTCDCsvbean(List<TCDCsvBeanVo> cbList){
		List<TCDCsvBean> result = new ArrayList<TCDCsvBean>();
		TCDCsvBean t = null;
		String tId = "";
		for(TCDCsvBeanVo o : cbList){
			t = new TCDCsvBean();
			tId = o.getTimeId();
			if(tId == null || tId.equals("")){
				tId = RandomHelper.getLongID() + "";
			}
			t.setTimeId(tId);
			t.setLabelValue(o.getLabelValue());
			t.setLabelName(o.getLabelName());
			t.setDescription(o.getDescription());
			result.add(t);
		}
		return result;
	}
	
	/**
	 * Binds a server component's script, read from the DAO for the session project id, to the
	 * current item. Failures return TCLang messages in the session language: one when the DAO
	 * throws SQLException, another when rebinding throws. Otherwise "success" is returned after
	 * the SBI is saved.
	 */
	@Override
	public String bandServerComponentToItemAction(Integer tcComponentBeanId) {
		//获取基础数据
		Integer pid = (Integer)super.getSessionAttr(CURRENT_PROJECTID);
		ScriptBandingInfo sbi = (ScriptBandingInfo) super
		.getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = (TCDImageBean) super
		.getSessionAttr(CURRENT_IMAGEBEAN);
		TCDImageItem imageItem = (TCDImageItem) super
		.getSessionAttr(CURRENT_IMAGEITEM);
		String lang = (String) super
		.getSessionAttr(USER_LANG);

		//构建新脚本
		TCDScriptInfo newScript = null;
		try {
			newScript = comDao.getTCDScriptInfoByTcComponentBeanId(pid, tcComponentBeanId);
		} catch (SQLException e) {
			e.printStackTrace();
			return TCLang.getString("scriptBiz.getComponentInfoFails",lang);
		}
		
		// The fetched script is given a fresh timeId plus the SBI's requirement id and the current
		// item and image ids, so it belongs to this item.
		newScript.setTimeId(RandomHelper.getLongID() +"");
		newScript.setRequirementId(sbi.getRequirementId()+"");
		newScript.setImageItemId(imageItem.getTimeId());
		newScript.setImageBeanId(imageBean.getTimeId());
		
		//为所有CSV栏位生成新的timeId
		this.updateAllTCDCSVListTimeId(newScript);
		// 获取当前绑定方式
		TCDScriptInfo oldScript = imageBean
		.getTCDScriptInfoByImageItem(imageItem);
		//判断是否是第一次绑定
		if(oldScript != null){
			//重新绑定
			newScript.setTimeId(oldScript.getTimeId());
			// On a rebind the script takes the old script's timeId and is marked
			// DERIVATIVE_MODIFY. allScriptInfoMap then replaces the old entry under the same key,
			// and the item's existing bandRelationMap entry still points to it. Its CSV beans were
			// just given fresh ids, so none of them shares an id with the old script's columns.
			newScript.setDerivativeType(TCDScriptInfo.DERIVATIVE_MODIFY);//修改模块绑定属性
			// Any exception from rebinding is caught here, not only a failed clone, and every one
			// is reported with the cloneFails message.
			try {
				this.rebandRelation(sbi, imageBean, imageItem, newScript, oldScript);
			} catch (Exception e) {
				e.printStackTrace();
				return TCLang.getString("scriptBiz.cloneFails",lang);
			}
		}else{
			//处理正常绑定
			this.bandServerComponentRelation(sbi, imageBean, imageItem, newScript);
		}
		
		//绑定数据
		super.setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
		super.setSessionAttr(CURRENT_SBI, sbi);
		ioFile.saveObjectToXML(TCDWorkspaceHelper
				.getFileDirByType(TCDWorkspaceHelper.type_bandingInfo,sbi)
				, sbi);
		return "success";
	}
	

	/**
	 * 绑定
	 * @param currSBI
	 * @param currImageBean
	 * @param currImageItem
	 * @param newScript
	 */
	protected void bandServerComponentRelation(ScriptBandingInfo currSBI
	,TCDImageBean currImageBean,TCDImageItem currImageItem
	,TCDScriptInfo newScript){
		//加入到 绑定对象
		currImageBean.getBandRelationMap()
				.put(currImageItem.getTimeId(),newScript.getTimeId());
		//加入到 所有脚本
		currImageBean.getAllScriptInfoMap()
				.put(newScript.getTimeId(), newScript);
	}
	
	/**
	 * 重新绑定
	 * @param currSBI
	 * @param currImageBean
	 * @param currImageItem
	 * @param newScript
	 * @param oldScript
	 */
	protected void rebandRelation(ScriptBandingInfo currSBI
			,TCDImageBean currImageBean,TCDImageItem currImageItem
			,TCDScriptInfo newScript,TCDScriptInfo oldScript) 
				throws CloneNotSupportedException{
		//读取 场景
		//先获取所有场景文件的路径
		List<String> sbPathList = TCDWorkspaceHelper.getAllSceneBeanExistByTCDImageBean(currImageBean, currSBI);
		// With no scene file for the image bean, or below with none whose item sequence includes
		// the item, only allScriptInfoMap is updated, keyed by the new script's timeId.
		// bandRelationMap is left as it is, so the item stays bound only if that id equals the old
		// script's.
		if(sbPathList.size() == 0){
			currImageBean.getAllScriptInfoMap()
			.put(newScript.getTimeId(), newScript);
			log.debug("无场景关联 处理完毕...");
			return;
		}
		//检测是否有场景引用到，即有务的绑定
		List<SceneBean> needChangeSBList = getAllNeedChangeSceneBeanListByTCDImageItem(sbPathList,currImageItem);
		log.debug("有场景 .....");
		if(needChangeSBList.size() == 0){
			currImageBean.getAllScriptInfoMap()
			.put(newScript.getTimeId(), newScript);
			log.debug("有场景关联 无实际关联  处理完毕....");
		}else{
			// Scenes that use the item are rewritten and saved first, then the new script is
			// stored in the image bean.
			this.dealwithSceneBeanChange(currSBI,needChangeSBList, currImageItem, oldScript, newScript);
			currImageBean.getAllScriptInfoMap()
			.put(newScript.getTimeId(), newScript);
			log.debug("有场景关联 有实际关联  处理完毕....");
		}
	}
	
	/**
	 * 处理已存在场景的数据变化
	 * @param needChangeSBList
	 * @param currImageItem
	 * @param oldScript
	 * @param newScript
	 * @throws CloneNotSupportedException 
	 */
	protected void dealwithSceneBeanChange(ScriptBandingInfo currSBI
			,List<SceneBean> needChangeSBList,TCDImageItem currImageItem
			,TCDScriptInfo oldScript,TCDScriptInfo newScript) throws CloneNotSupportedException{
		//获取新 脚本 CSV SEQUENCE
		List<String> newCsvIdList = newScript.getCsvBeanSequence();
		//获取旧 脚本 CSV SEQEUENCE
		List<String> oldCsvIdList = null;
		List<String> addList = null;
		List<String> sameList = null;
		List<String> deleteList = null;
		//处理每一个场景
		for(SceneBean sbean : needChangeSBList){
			//旧脚本 CsvId List
			oldCsvIdList = oldScript.getCsvBeanSequence();
			//新增的列
			addList = new ArrayList<String>(newCsvIdList);
			//删除 的列
			deleteList = new ArrayList<String>(oldCsvIdList);
			//相同列
			sameList = new ArrayList<String>();
			// For each scene the ids are split three ways: same (in both lists), add (new only)
			// and delete (old only). Example: old [a,b,c] and new [b,c,d] give same [b,c], add [d]
			// and delete [a].
			for(String newId : newCsvIdList){
				if(oldCsvIdList.contains(newId)){
					sameList.add(newId);
					deleteList.remove(newId);
					addList.remove(newId);
				}
			}
			log.debug("初始化更新信息 完毕");
			//相同列 更新信息
			for(String csvId : sameList){
				// The scene must hold a UserDataBean keyed by every shared column id. Its name,
				// default value and description are overwritten from the new CSV bean, and its
				// data beans are left untouched.
				UserDataBean udb = sbean.getAllUserDataBeanMap().get(csvId);
				TCDCsvBean cb = newScript.getAllTCDCsvBeanMap().get(csvId);
				udb.setDefaultValue(cb.getLabelValue());
				udb.setDescribe(cb.getDescription());
				udb.setName(cb.getLabelName());
				log.debug("更新的栏位 "+csvId + "\t"+ cb.getLabelName());
			}
			//新加列 更新信息
			for(String csvId : addList){
				TCDCsvBean cb = newScript.getAllTCDCsvBeanMap().get(csvId);
			    // An added column gets one inner-type DataBean holding the label value, plus one
			    // more for each entry of the bean's default-value list. All of their ids are
			    // listed on a new UserDataBean keyed by the column id, with the MorS and
			    // input-parameter flags false. For example, two default values give three
			    // DataBeans.
			    DataBean db = new DataBean();
			    db.setTimeId(RandomHelper.getLongID() +"");
			    db.setUserDataBeanTimeId(cb.getTimeId());
			    db.setDataValueType(DataBean.RBT_INNER_TYPE);
			    db.setDataValue(cb.getLabelValue());
			    sbean.getAllDataBeanMap().put(db.getTimeId(), db);
			    
			    UserDataBean udb = new UserDataBean();
			    udb.setTimeId(cb.getTimeId());
			    udb.setItemTimeId(newScript.getImageItemId());
			    udb.setScriptTimeId(newScript.getTimeId());
			    udb.setName(cb.getLabelName());
			    udb.setDefaultValue(cb.getLabelValue());
			    udb.setDescribe(cb.getDescription());
			    udb.setMorS(false);
			    udb.setInputParameter(false);
			    udb.setDataTimeIdList(new ArrayList<String>());
			    udb.getDataTimeIdList().add(db.getTimeId());
			    // getDefaultValue() is iterated directly, so it must not return null for an added
			    // column.
			    for(String value : cb.getDefaultValue()){
			    	db = new DataBean();
				    db.setTimeId(RandomHelper.getLongID() +"");
				    db.setUserDataBeanTimeId(cb.getTimeId());
				    db.setDataValueType(DataBean.RBT_INNER_TYPE);
				    db.setDataValue(value);
				    sbean.getAllDataBeanMap().put(db.getTimeId(), db);
				    udb.getDataTimeIdList().add(db.getTimeId());
			    }
			    sbean.getAllUserDataBeanMap().put(udb.getTimeId(), udb);
			    log.debug("加入新的栏位 "+csvId);
			}
			//删除列
			for(String csvId : deleteList){
				// A removed column is purged from the scene's restrictions, parameter relations,
				// group configs, combine configs and data beans, and finally its user data bean is
				// deleted.
				sbean.deleteRestrictionContains(csvId);
				sbean.deleteParameterRelationContains(csvId);
				sbean.deleteGroupConfigContains(csvId);
				sbean.deleteCombineConfigContains(csvId);
				sbean.deleteDataBeansContains(csvId);
				sbean.deleteUserDataBeanContains(csvId);
			}
			//脚本 处理
			sbean.getAllTCDScriptInfoMap().put(newScript.getTimeId(), newScript);
			//更新 更新方式
			sbean.setUpdateType(SceneBean.UPDATETYPE_UPDATE);
			//保存到文件
			ioFile.saveObjectToXML(TCDWorkspaceHelper.getSceneBeanPathBySceneBean(sbean,currSBI), sbean);
			log.debug("场景处理完毕 "+sbean.getTimeId());
		}
	}
	
	/**
	 * Every listed scene XML is loaded and parsed, and a scene is kept only when its item sequence
	 * contains the item's timeId.
	 */
	protected List<SceneBean> getAllNeedChangeSceneBeanListByTCDImageItem(List<String> sbPathList
					,TCDImageItem currImageItem){
		List<SceneBean> result = new ArrayList<SceneBean>();
		//读取所有文件，对比 itemSequenceList 判断是否存在
		for(String path : sbPathList){
			SceneBean sb = (SceneBean) ioFile.loadObjectFromXML(new File(path));
			String itemId = currImageItem.getTimeId();
			if(sb.getItemSequenceList().contains(itemId)){
				result.add(sb);
			}
		}
		return result;
	}
	
	/**
	 * Replaces the script's CSV map with clones in sequence order, each given a fresh random
	 * timeId. A bean whose clone throws is left out of the new map.
	 */
	protected void updateAllTCDCSVListTimeId(TCDScriptInfo newScript){
		List<TCDCsvBean>  result = new ArrayList<TCDCsvBean>();
		TCDCsvBean tmp = null;
		List<TCDCsvBean> list = newScript.getAllTCDCsvBeanListBySequence();
		for(TCDCsvBean bean : list){
			tmp = null;
			try {
				tmp = bean.clone();
				tmp.setTimeId(RandomHelper.getLongID() +"");
				result.add(tmp);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		newScript.setAllTCDCsvBeanMap(result);
	}

	/**
	 * Excel生成 -导出Excel(csv)
	 * @param list
	 * @return
	 */
	@Override
	public String exportCsvBeanAction(List<TCDCsvBeanVo> list) {
		String url = null;
		//生成创建文件名
		String fileName = RandomHelper.getLongID() +".csv";
		// The file is written under TEMPFILE_DIR with a random numeric name such as 123.csv. The
		// returned value is the project's getUserPath joined with that same name, and callers
		// prefix it with a real-path root before reading.
		String filePath = TCDWorkspaceHelper.TEMPFILE_DIR.concat(File.separator)
		.concat(fileName);
		String projectId = super.getSessionAttr(CURRENT_PROJECTID)+"";
	     //生成文件
		boolean exported = excelFile.exportCSV(list,new File(filePath));
	    // Null means the export failed, and both load methods then leave out the exportData key.
	    if(!exported) return null;
	    //最终文件url
	    url = TCDWorkspaceHelper.getUserPath(projectId).concat(fileName);
		return url;
	}
	
	/**
	 * 导入CSV文件
	 * @param bytes
	 * @return
	 */
	@Override
	public List<TCDCsvBeanVo> importCSVFileAction(byte[] bytes) {
		// The upload is written to a temp CSV with a random name and parsed by the Excel helper.
		// Any exception returns null; on success the temp file is deleted before the rows are
		// converted.
		String fPath = TCDWorkspaceHelper.TEMPFILE_DIR.concat(File.separator)
			.concat(RandomHelper.getLongID() +"").concat(".csv");
		List<TCDCsvBean> cbList = null;
		try{
			ioFile.saveFile(bytes, new File(fPath));
			cbList = excelFile.loadCsvBeanList(new File(fPath));
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		ioFile.deleteFile(fPath);//删除临时文件
		return transferTCDCsvBeanToTCDCsvbeanVo(cbList);
	}
	
	/**
	 * Copies id, label name, label value and description, and numbers the rows from 1 in list
	 * order.
	 */
	private List<TCDCsvBeanVo> transferTCDCsvBeanToTCDCsvbeanVo(List<TCDCsvBean> cbList){
		List<TCDCsvBeanVo> result = new ArrayList<TCDCsvBeanVo>();
		TCDCsvBeanVo v = null;
		int index = 1;
		for(TCDCsvBean cb : cbList){
			v = new TCDCsvBeanVo();
			v.setTimeId(cb.getTimeId());
			v.setLabelName(cb.getLabelName());
			v.setLabelValue(cb.getLabelValue());
			v.setDescription(cb.getDescription());
			v.setIndex(index++);
			result.add(v);
		}
		return result;
	}

	
	/**
	 * 切换菜单栏的插入 模块 对话框
	 */
	public Map<String,Object> changTabNavigatorCitationModule(TCDImageItemVo tcdImageItemVo){
		// Lists each item of the current image bean that has a bound script and is flagged as a
		// module, with its CSV rows as children numbered from 1 per item. Rows of the item whose
		// timeId equals the given VO's are marked selected, and a null VO selects none. Items
		// follow the order of the item map's values(); the result sits under "tcdImageModelBeanVo"
		// with the image name as its text.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		TCDImageBean imageBean=(TCDImageBean) getSessionAttr(CURRENT_IMAGEBEAN);//得到TCDImageBean对象
		Collection<TCDImageItem> tcdImageItemList = imageBean.getAllImageItemMap().values();//得到TCDImageBean中所有图形结构
		TCDImageItemVo tiv=null;
		TCDImageModelBeanVo tcdImageModelBeanVo= new TCDImageModelBeanVo();//获得TCDImageModelBeanVo对象
		List<TCDImageItemVo> tcdImageItemVoList = new ArrayList<TCDImageItemVo>();
		for(TCDImageItem tcdImageItem : tcdImageItemList){
			TCDScriptInfo tsi = imageBean.getTCDScriptInfoByImageItem(tcdImageItem);
			if(tsi!=null && tcdImageItem.is_isModule()){
				List<TCDCsvBeanVo> tcdCsvBeanList = new ArrayList<TCDCsvBeanVo>();//存放脚本
				TCDCsvBeanVo addItem = null;
				List<TCDCsvBean> csvList = tsi.getAllTCDCsvBeanListBySequence();//CSV读取
				int index = 1;
				for (TCDCsvBean tcb : csvList) {
					addItem = new TCDCsvBeanVo();
					addItem.setIndex(index++);
					addItem.setTimeId(tcb.getTimeId());
					addItem.setLabelName(tcb.getLabelName());
					addItem.setLabelValue(tcb.getLabelValue());
					addItem.setDescription(tcb.getDescription());
					if((tcdImageItemVo != null)){
						if(tcdImageItem.getTimeId().equals(tcdImageItemVo.getTimeId())){
							addItem.setSelected(true);//点击图形结构后,用到
						 }
					}
					tcdCsvBeanList.add(addItem);//存放脚本
				}
				TCDScriptInfo sinfo = null;
				tiv = new TCDImageItemVo();
				tiv.setImageBeanId(imageBean.getTimeId());
				tiv.setTimeId(tcdImageItem.getTimeId());
				tiv.setType(tcdImageItem.getType());
				tiv.setText(tcdImageItem.getText());
				sinfo = imageBean.getTCDScriptInfoByImageItem(tcdImageItem);
				tiv.setTCDScriptInfoName(sinfo == null ? "" : sinfo.getComponentName());
				tiv.setTCDScriptInfoTimeId(sinfo == null ? "" : sinfo.getTimeId());
				tiv.setBeIncludeBySwinlaneNameList(imageBean.getAllSubSwinlaneNameList(tcdImageItem));
				tiv.setChildren(tcdCsvBeanList);
				tiv.set_isModule(tcdImageItem.is_isModule());
				tcdImageItemVoList.add(tiv);
			}
		}
		tcdImageModelBeanVo.setText(imageBean.getImageName());
		tcdImageModelBeanVo.setChildren(tcdImageItemVoList);
		resultMap.put("tcdImageModelBeanVo", tcdImageModelBeanVo);
		return resultMap;
	}
	
	
	/**
	 * 点击插入模块按钮
	 * @param tcdImageItemVo
	 * @return
	 */
	public Map<String,Object> clickInsertModuleButtonAction(TCDImageItemVo tcdImageItemVo){
		// The VO's timeId must be a key of the current image bean's item map. Only the SBI is
		// written to banding-info XML here, not the image bean on its own. The flag value just set
		// is returned under "flag".
		Map<String,Object> resultMap=new HashMap<String,Object>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) super
		.getSessionAttr(CURRENT_SBI);//得到当前项目的ScriptBandingInfo对象
		TCDImageBean imageBean=(TCDImageBean) getSessionAttr(CURRENT_IMAGEBEAN);//得到TCDImageBean对象
		TCDImageItem  tcdImageItem =imageBean.getAllImageItemMap().get(tcdImageItemVo.getTimeId());
		tcdImageItem.set_isModule(tcdImageItemVo.is_isModule());
		setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
		setSessionAttr(CURRENT_SBI, sbi);
		ioFile.saveObjectToXML(TCDWorkspaceHelper
				.getFileDirByType(TCDWorkspaceHelper.type_bandingInfo,sbi)
				, sbi);
		resultMap.put("flag",tcdImageItemVo.is_isModule());
		return resultMap;
	}
}
