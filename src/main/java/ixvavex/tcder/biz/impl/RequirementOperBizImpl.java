/*
 * Keeps the files and session state that bind diagram files to a requirement. Loading a
 * requirement reads or creates its ScriptBandingInfo XML and puts it in the session as
 * CURRENT_SBI, and the other actions expect it to be there. Uploads are written into the temp
 * directory, parsed into shapes, turned into a TCDImageBean, copied into the vkd directory and
 * registered in the SBI, which is then saved back to its XML. Replacing a file also carries script
 * bindings and scenes over from the bean stored as CURRENT_IMAGEBEAN, which is set when a table
 * item is clicked. Use points are saved through the DAO and mirrored into the SBI.
 */
package ixvavex.tcder.biz.impl;

import com.printer.biz.IPrinterBiz;
import com.printer.biz.impl.PrinterBizImpl;
import com.printer.io.IPrinterFile;
import com.printer.io.impl.PrinterFileImpl;
import com.printer.model.IShape;
import com.snick.tc.gui.TCLang;
import com.ixvavex.manualtest.dao.module.Requirement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.bean.image.TCDReqUsePoint;
import ixvavex.tcder.bean.image.vo.TCDImageBeanVo;
import ixvavex.tcder.bean.image.vo.TCDReqUsePointVo;
import ixvavex.tcder.biz.IRequirementOperBiz;
import ixvavex.tcder.dao.IRequirementDao;
import ixvavex.tcder.factory.TCDPDaoFactory;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.TCDWorkspaceHelper;
import ixvavex.tcder.util.Utils;

public class RequirementOperBizImpl extends BaseBizImpl implements
		IRequirementOperBiz {
	private static final Logger log = Logger.getLogger(RequirementOperBizImpl.class);
	/**
	 * The DAO and file helper come from factory singletons, while the printer helpers parse
	 * diagram files into shapes and export those shapes.
	 */
	private IRequirementDao reqDao = 
					TCDPDaoFactory.getInstance().getRequirementDao();
	private IOperateFile ioFile =
					TCDPIOFactory.getInstance().getOperateFile();
	private IPrinterBiz printerBiz = new PrinterBizImpl();
	private IPrinterFile printerFile = new PrinterFileImpl();
	
	@Override
	public String deleteBindingUsecaseFile(String imageBeanId) {
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = sbi.getAddTCDImageBeanMap().get(imageBeanId);
		sbi.getAddTCDImageBeanMap().remove(imageBeanId);
		sbi.getAddTCDImageBeanSequence().remove(imageBeanId);
		
		String imageDir = TCDWorkspaceHelper.getFileDirByType(
				TCDWorkspaceHelper.type_imageDir, sbi).getAbsolutePath() + File.separator;
		String vkdDir = TCDWorkspaceHelper.getFileDirByType(
				TCDWorkspaceHelper.type_vkdDir, sbi).getAbsolutePath() + File.separator;
		
		List<String> delPath = new ArrayList<String>();
		delPath.add(vkdDir + imageBean.getTimeId() + "_" + imageBean.getImageName());
		delPath.add(vkdDir + imageBean.getTimeId());
		delPath.add(imageDir + imageBean.getImagePath());
		
		for (Map.Entry<String, TCDImagePath> entry : imageBean.getAllImagePathMap().entrySet())
		{ 
			delPath.add(imageDir + entry.getValue().getImagePath());
			delPath.add(TCDWorkspaceHelper.getSceneBeanPathByTCDImagePath(entry.getValue(), sbi));
		}
		
		for (String dp : delPath) {
			log.info("Delete:" + dp);
			new File(dp).delete();
		}
		
		ioFile.saveObjectToXML(TCDWorkspaceHelper.getFileDirByType(
				TCDWorkspaceHelper.type_bandingInfo, sbi), sbi);
		
		// Clears the selected bean so that a later change-file action does not treat the deleted
		// bean as the one being replaced.
		setSessionAttr(CURRENT_SBI, sbi);
		setSessionAttr(CURRENT_IMAGEBEAN, null);
		return "success";
	}
		
	@Override
	public List<Requirement> loadSubRequirements(int projectId, int parentId, int conType){
		List<Requirement> result = new ArrayList<Requirement>();
		try {
			// Any DAO exception is printed and swallowed, and the caller gets an empty list.
			result = reqDao.getTCDRequirementByParentId(projectId, parentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public Map<String,List<?>> loadSubImageBeanAndSceneVo(int pid, int rid,int conType){
		Map<String, List<?>> result = new HashMap<String, List<?>>();
		ScriptBandingInfo sbi = createScriptBandingInfo(pid, rid, conType);
		Map<String,TCDReqUsePoint> reqUsePointMap = reqDao.getReqUsePointMap(pid, rid);
		sbi.setAddTCDReqPointMap(reqUsePointMap);//初始化需求采集点信息
		setSessionAttr(CURRENT_SBI, sbi);
		setSessionAttr(CURRENT_REQUIREMENTID, rid);
		
		List<TCDImageBean> addVKDList = sbi.getAddTCDImageBeanList();
		//转换后的模型集合对象
		List<TCDImageBeanVo> imageBeanList = transferTCDImageBean2TCDImageBeanVo(addVKDList, sbi);
		result.put("imageBeanList", imageBeanList);
		return result;
	}
	
	@Override
	public byte[] clickImageBeanTableItem(String imageBeanId){
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = sbi.getAddTCDImageBeanMap().get(imageBeanId);
		setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
		
		String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(sbi, imageBean);
		return ioFile.loadFile(new File(imageFilePath));
	}
	
	/**
	 * When no binding file exists, a new SBI is given its ids, its workspace directories are
	 * created, and it is saved. In both cases the result is read back from the XML, so new and
	 * existing requirements return the same way.
	 */
	private ScriptBandingInfo createScriptBandingInfo(int pid, int rid, int conType){
		ScriptBandingInfo sbi = null;
		File sbiFile = TCDWorkspaceHelper.getFileDirByType(
				TCDWorkspaceHelper.type_bandingInfo, pid, rid, conType);
		if(!sbiFile.exists()){
			log.info("新的需求");
			// 初始化SBI
			sbi = new ScriptBandingInfo();
			sbi.setProjectId(pid);
			sbi.setRequirementId(rid);
			sbi.setConnect_type(conType);
			TCDWorkspaceHelper.createAndInitAllDir(sbi);
			ioFile.saveObjectToXML(sbiFile, sbi);
		} 
		
		sbi = (ScriptBandingInfo) ioFile.loadObjectFromXML(sbiFile);
		return sbi;
	}
	
	private List<TCDImageBeanVo> transferTCDImageBean2TCDImageBeanVo(List<TCDImageBean> list, ScriptBandingInfo sbi){
		List<TCDImageBeanVo> result = new ArrayList<TCDImageBeanVo>();
		TCDImageBeanVo temp = null;
		String vkdDirUrl = TCDWorkspaceHelper.getUrlByType(TCDWorkspaceHelper.type_vkdDir, sbi);
		String viewUrl = TCDWorkspaceHelper.getUrlByType(TCDWorkspaceHelper.type_imageDir, sbi);
		for(TCDImageBean ib : list){
			temp = new TCDImageBeanVo();
			temp.setTimeId(ib.getTimeId());
			temp.setImageName(ib.getImageName());
			temp.setAddTime(ib.getAddTime());
			// Builds the same {timeId}_{imageName} name that addVkdOrVsdToRequirement uses for the
			// copied diagram; a bean with time id X and name n.vkd points to vkdUrl + "X_n.vkd".
			temp.setVkdOrVsdImageUrl(vkdDirUrl.concat(ib.getTimeId().concat("_").concat(ib.getImageName())));
			temp.setImageViewUrl(viewUrl.concat(ib.getImagePath()));
			
			result.add(temp);
		}
		return result;
	}

    @Override
    public String clickChangeUsercaseFileButtonAction(byte[] content, String fileName, String fileType) {
        String lang = (String) this.getSessionAttr(USER_LANG);
        String result = "success";
        String filePath = TCDWorkspaceHelper.TEMPFILE_DIR + File.separator + fileName;
        log.info("save File Type: = " + fileType + ", Path = " + filePath);
        File file = new File(filePath);
        // A file name such as "../x" resolves outside the temp directory and is rejected before
        // anything is written.
        if(!isInsideDir(new File(TCDWorkspaceHelper.TEMPFILE_DIR), file)) return TCLang.getString("reqBiz.uploadFileFails", lang);
        boolean saved = ioFile.saveFile(content, file);
        if(!saved) return TCLang.getString("reqBiz.uploadFileFails", lang);

        ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
        TCDImageBean oldImageBean = (TCDImageBean)getSessionAttr(CURRENT_IMAGEBEAN);
        TCDImageBean newImageBean = null;
        
        
        Object res = addVkdOrVsdToRequirement(file, sbi);
        // A String result is a user message from a failed check, and any other result is the newly
        // registered bean.
        if(res instanceof String){
        	return res.toString();
        }else{
        	newImageBean = (TCDImageBean)res;
        	updateNewModelByOldModel(sbi, oldImageBean, newImageBean);
        }
        boolean sbiSaved = ioFile.saveObjectToXML(TCDWorkspaceHelper.getFileDirByType(
				TCDWorkspaceHelper.type_bandingInfo, sbi), sbi);
        if(!sbiSaved){
        	return TCLang.getString("reqBiz.saveFails", lang);
        }
        return result;
    }
    
    /**
     * Bindings are copied before scenes because the new scenes take their script and relation maps
     * from the new bean, which must already hold the copied scripts. A CloneNotSupportedException
     * skips the remaining step and yields false.
     */
    private boolean updateNewModelByOldModel(ScriptBandingInfo SBI, TCDImageBean  oldImageBean, TCDImageBean  newImageBean){
    	
    	try {
        	updateItemBeanBandInfo(SBI,oldImageBean,newImageBean);
        	updateSceneBeanInfo(SBI,oldImageBean,newImageBean);
        	return true;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * For each scene file of the old bean, looks for a path of the new bean with the same item
     * sequence. A matching scene is cloned, pointed at that path's time id and image, given the
     * new bean's item, relation and script maps, marked as an update, and saved at a path derived
     * from the clone. Scenes with no match are skipped.
     */
    private void updateSceneBeanInfo(ScriptBandingInfo sbi,TCDImageBean oldImageBean, TCDImageBean newImageBean) throws CloneNotSupportedException {
        List<String> sbPathList = TCDWorkspaceHelper.getAllSceneBeanExistByTCDImageBean(oldImageBean,sbi); //找到之前的所有场景
        for(String path:sbPathList){
        	SceneBean sb = (SceneBean )ioFile.loadObjectFromXML(path);
        	//判断是否为相同场景
        	TCDImagePath imPath = isSameScene(sb,newImageBean);
        	if(imPath==null){
        		continue; //不是同一个场景
        	}else{
        		SceneBean newSb = sb.clone();
        		newSb.setTimeId(imPath.getTimeId());
        		newSb.setPngImagePath(imPath.getImagePath());
        		newSb.setUpdateType(SceneBean.UPDATETYPE_UPDATE); 
        		newSb.setAllTCDImageItemMap(newImageBean.getAllImageItemMap());
    			newSb.setBandRelationMap(newImageBean.getBandRelationMap());
    			newSb.setAllTCDScriptInfoMap(newImageBean.getAllScriptInfoMap());
                newSb.updateRestrictionRelation();
                String newPath = TCDWorkspaceHelper.getSceneBeanPathBySceneBean(newSb, sbi);
        		log.debug("更新一个场景");
        		ioFile.saveObjectToXML(newPath, newSb);
        	}
        }
    }

    
    /**
     * Returns the first path whose item-id list equals the scene's list position by position, or
     * null if none does. For example, a scene [a,b] matches a path [a,b] but not [b,a] or [a,b,c].
     */
    private TCDImagePath isSameScene(SceneBean sb,TCDImageBean newImageBean){
    	List<String> sb_sequence = sb.getItemSequenceList();
    	List<String> new_Seqence = null;
    	boolean same = true;
    	for(TCDImagePath path:newImageBean.getAllTCDImagePathList()){
    		new_Seqence = path.getItemSequenceList();
    		if(sb_sequence.size()!=new_Seqence.size()){
    			continue;
    		}else{
    			same = true;
    			for(int i=0;i<sb_sequence.size();i++){
    				if(sb_sequence.get(i).equals(new_Seqence.get(i))){
    					//相同
    				}else{
    					same = false;
    					break;
    				}
    			}
    			if(same)return path;
    			else continue;
    		}
    	}
    	return null;
    }
    
    /**
     * Only interface and state items whose time id also exists in the old bean keep a binding. For
     * each of these, the old script is cloned, stored in the new bean under the clone's time id,
     * and the item is mapped to that id, replacing any entry with the same key. Items with no
     * script are left unbound.
     */
    protected void updateItemBeanBandInfo(ScriptBandingInfo SBI,
			TCDImageBean oldImageBean, TCDImageBean newImageBean) throws CloneNotSupportedException {
    	List<String>  newItemList=    newImageBean.getAllImageItemTimeIdByType(new int[]{IShape.TYPE_INTERFACE, IShape.TYPE_STATE});
    	List<String>  sameItemList  = new ArrayList<String>();
    	for(String itemId:newItemList){
    		if(oldImageBean.getAllImageItemMap().containsKey(itemId))  //同一 itembeanId
    			sameItemList.add(itemId);
    	}
    	
    	for(String id:sameItemList){
    		TCDScriptInfo script = oldImageBean.getTCDScriptInfoByImageItem(oldImageBean.getAllImageItemMap().get(id));
    		if(script==null) continue;
    		else{
    			TCDScriptInfo  script_copy = script.clone();
    			newImageBean.getAllScriptInfoMap().put(script_copy.getTimeId(), script_copy);//Scriptinfo
    			newImageBean.getBandRelationMap().put(id, script_copy.getTimeId());//Relation
    		}
    	}
	}

	@Override
	public String clickQuickStartBindingToRequirementAction(String lang) {
    	String filePath = TCDWorkspaceHelper.REAL_PATH + File.separator + QUICKSTARTMODEL;
    	File file = new File(filePath);
    	if(!file.exists()) return TCLang.getString("tcdp_req_modelFile_lost", lang) + "[" + QUICKSTARTMODEL + "]";
    	
    	ScriptBandingInfo sbi = null;
		sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
    	Object res = addVkdOrVsdToRequirement(new File(filePath), sbi);
    	if(res instanceof String){
    		return res.toString();
    	}
    	return "success";
    }
    
    @Override
    public String clickUploadUsecaseFileBindingToRequirementAction(byte[] content, String fileName, String fileType) {
    	String lang = (String) this.getSessionAttr(USER_LANG);
        String result = "success";
        String filePath = TCDWorkspaceHelper.TEMPFILE_DIR + File.separator + fileName;
        log.info("save File Type: = " + fileType + ", Path = " + filePath);
        File file = new File(filePath);
        if(!isInsideDir(new File(TCDWorkspaceHelper.TEMPFILE_DIR), file)) return TCLang.getString("reqBiz.uploadFileFails", lang);
        boolean saved = ioFile.saveFile(content, file);
        if(!saved) return TCLang.getString("reqBiz.uploadFileFails", lang);
        
    	ScriptBandingInfo sbi = null;
		sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
    	Object res = addVkdOrVsdToRequirement(file, sbi);
    	if(res instanceof String){
    		return res.toString();
    	}
        return result;
    }
    
    /**
     * Canonical paths resolve ".." segments before the prefix test. The trailing separator stops a
     * sibling such as "temp2" from passing as inside "temp", and an IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File file) {
    	try {
    		String basePath = base.getCanonicalPath();
    		if (!basePath.endsWith(File.separator)) {
    			basePath = basePath + File.separator;
    		}
    		return file.getCanonicalPath().startsWith(basePath);
    	} catch (IOException e) {
    		return false;
    	}
    }
    
    /**
     * Checks run in order: an unparseable file (null shapes) gives a message with the file name in
     * place of {0}, then swimlane text containing ":,:" is rejected, then name checking runs, then
     * bean building must succeed. Only after all checks pass is the SBI changed and saved. On
     * failure the result is a message String, and on success it is the bean.
     */
    private Object addVkdOrVsdToRequirement(File file, ScriptBandingInfo sbi){
    	List<IShape> shapeList = printerBiz.getIShapeListByInitConnectRelation(file);
    	String lang = (String) this.getSessionAttr(USER_LANG);
    	String value = null;
        if(shapeList == null){ 
        	value = TCLang.getString("reqBiz.fileUnKnow", lang);
        	value = value.replace("{0}", file.getName());
        	return value;
        }else{
        	for(IShape s : shapeList){
				if(s.getShape_type() == IShape.TYPE_SWINLANE) {
        			if(s.getText().indexOf(":,:")!=-1) return TCLang.getString("reqBiz.cannotCharmap", lang);
        		}
        	}
        	
        	if(!printerBiz.isNameAllow(shapeList)){
        		return TCLang.getString("reqBiz.duplicationName", lang);
        	}
        	File imageDirFile = TCDWorkspaceHelper.getFileDirByType(
        			TCDWorkspaceHelper.type_imageDir, sbi);
        	TCDImageBean tcdImageBean = printerBiz.getTCDImageBeanByIShaps(shapeList, file.getName(), imageDirFile, lang);
        	if(tcdImageBean == null){
        		return TCLang.getString("reqBiz.bindMapFails", lang);
        	}
        	sbi.getAddTCDImageBeanMap().put(tcdImageBean.getTimeId(), tcdImageBean);
        	sbi.getAddTCDImageBeanSequence().add(tcdImageBean.getTimeId());
        	// Yields {vkdDir}/{timeId}. The diagram is copied to that path plus "_" and the file
        	// name, and the shapes are exported to the bare path, which is the pair of paths the
        	// delete action removes.
        	String  copyPathString =   TCDWorkspaceHelper.getFileDirByType(TCDWorkspaceHelper.type_vkdDir, sbi).getAbsolutePath()+ File.separator.concat( tcdImageBean.getTimeId());
        	String vkdPath = file.getAbsolutePath();
        	String newPath = copyPathString.concat("_").concat(file.getName());
           Utils.copyFiles(vkdPath,newPath);//copy VKd file
           printerFile.exportVKDShapesToXML(new File(copyPathString), shapeList);
           boolean sbiSaved =  ioFile.saveObjectToXML(TCDWorkspaceHelper.getFileDirByType(TCDWorkspaceHelper.type_bandingInfo, sbi), sbi);
           if(!sbiSaved){
        	   return TCLang.getString("reqBiz.saveFails", lang);
           }
           setSessionAttr(CURRENT_SBI, sbi);
        	return tcdImageBean;
        }
    }

	public Map<String, Object> initReqUsePointDesignCanvasAction(){
		Map<String, Object> result=new HashMap<String, Object>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		// Reads the use points from the session SBI, so a requirement must have been loaded first.
		List<TCDReqUsePointVo> reqUsePointVoList = HandleTestCaseOperBizImpl.getReqUsePointVoList(sbi);
        result.put("reqUsePointList", reqUsePointVoList);
        result.put("rqId", sbi.getRequirementId());
        return result;
    }
	
	public Map<String, Object> clickEdtiUsePointButtonAction(List<TCDReqUsePointVo> reqUsePointVoList){
		Map<String, Object> result = new HashMap<String, Object>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		// The list is written to the database before the SBI is touched. Each entry then replaces
		// any SBI use point with the same id, and the SBI is only put back in the session, not
		// saved to its XML here.
		reqDao.clickEdtiUsePointButtonAction(reqUsePointVoList, sbi.getProjectId());//保存到数据库
        result.put("reqUsePointList", reqUsePointVoList);
        
        for(TCDReqUsePointVo tcdReqUsePointVo : reqUsePointVoList) {
        	TCDReqUsePoint reqUseBean = new TCDReqUsePoint();
        	reqUseBean.setId(tcdReqUsePointVo.getId());
        	reqUseBean.setRqId(tcdReqUsePointVo.getRqId());
        	reqUseBean.setUseName(tcdReqUsePointVo.getUseName());
        	reqUseBean.setUseRemark(tcdReqUsePointVo.getUseRemark());
            sbi.getAddTCDReqPointMap().put(tcdReqUsePointVo.getId(), reqUseBean);
        }
        
        setSessionAttr(CURRENT_SBI, sbi);
        return result;
    }
	
}
