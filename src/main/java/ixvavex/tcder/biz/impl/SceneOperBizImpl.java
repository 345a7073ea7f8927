/*
 * Serves the scene screens for the image and path the user has open, with every method reading the
 * current image bean, binding info and language from session attributes. Those attributes must be
 * set before any call. The open action builds one summary row per path of the image, and the
 * change action lists the items along one path with their descriptions and a step spreadsheet. The
 * change action also records that path and swaps in the image bean from the binding info. Renames
 * and description edits are made on the in-memory beans and then persisted by rewriting the whole
 * binding info as XML.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.write.WriteException;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.bean.image.vo.TCDImagePathVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;
import ixvavex.tcder.biz.ISceneOperBiz;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateExcelFile;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDWorkspaceHelper;
import ixvavex.tcder.util.Utils;

public class SceneOperBizImpl extends BaseBizImpl implements ISceneOperBiz
{
	private final static Logger	log			= Logger.getLogger(SceneOperBizImpl.class);
	
	//文件操作类
	private IOperateFile 						ioFile 					= TCDPIOFactory.getInstance().getOperateFile();
	private IOperateExcelFile operateExcelFile = TCDPIOFactory.getInstance().getOperateExcelFile();
	/**
	 * Each row starts as a "create"-type scene that does not exist, with an RBT of 0 and the
	 * path's own name. Name, type and RBT are overridden only when a saved scene XML is found for
	 * the path.
	 */
	public List<TCDImagePathVo> imagetPathTreeItemOpenAction(String imageBeanTimeId)
	{
		String lang = (String)this.getSessionAttr(USER_LANG);
		List<TCDImagePathVo> result = new ArrayList<TCDImagePathVo>();
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
		//父节点
		List<TCDImagePath> imagePathList = imageBean.getAllTCDImagePathList();
		//父节点对象
		TCDImagePathVo ipv = null;
		for (TCDImagePath p : imagePathList)
		{
			ipv = new TCDImagePathVo();
			ipv.setCycle(p.isCycle());
			ipv.setSceneName(p.getSceneName());
			ipv.setSceneRBTValue(0.0f);
			// The default label is the create-type entry of the update type names, passed through
			// TCLang again for the same language.
			String sceneType = SceneBean.getUpdateTypeNames(lang)[SceneBean.UPDATETYPE_CREATE];
			ipv.setSceneType(TCLang.getString(sceneType,lang));
			ipv.setTimeId(p.getTimeId());
			ipv.setExist(false);
			ipv.setItemSequenceList(p.getItemSequenceList());
			ipv.setLineSequenceList(p.getLineSequenceList());
			String scenePath = TCDWorkspaceHelper.getSceneBeanPathByTCDImagePath(p, sbi);
			log.info("find scene = "+scenePath);
			SceneBean sbean = null;
			// Exist becomes true only if the file is present and loads to a non-null bean, so an
			// unreadable file still shows as a new scene.
			if (Utils.isFileExist(scenePath))
			{
				sbean = (SceneBean)ioFile.loadObjectFromXML(scenePath);
				if (sbean != null)
				{
					ipv.setExist(true);
					ipv.setSceneType(sbean.getUpdateTypeName(lang));
					ipv.setSceneName(sbean.getName());
					ipv.setSceneRBTValue(sbean.getCurrentRBT());
				}
			}
			ipv.setFillFull(imageBean.isTCDImagePathBanded(p));
			//获取图中未绑定的图片节点
			for (TCDImageItem item : imageBean.getAllunBandedTCDImageItem(p))
			{
				// Each unbound item is listed as "[" + type + "]" + text, so an item of type "X"
				// with text "Login" becomes "[X]Login".
				String info = "[" + item.getTypeToString(lang) + "]" + item.getText();
				ipv.getNeedFileImageItemList().add(info);
			}
			result.add(ipv);
		}
		return result;
	}
	/**
	 * Returns a map with "list" (the path's items in sequence), "data" (the image file bytes) and,
	 * when export succeeds, "exportData" (the spreadsheet bytes).
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> imagePathTreeItemChangeAction(String imagePathTimeId)
	{
		String lang = (String)this.getSessionAttr(USER_LANG);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		List<TCDSceneImageItemVo> result = new ArrayList<TCDSceneImageItemVo>();
		TCDSceneImageItemVo sii = null;
		TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
		TCDImagePath imagePath = imageBean.getAllImagePathMap().get(imagePathTimeId);
		List<TCDImageItem> imageItemList = imageBean.getTCDItemSequenceByTCDImagePath(imagePath);
		// Indexes are 1-based, so the first item in the sequence is shown as 1.
		int i = 1;
		for (TCDImageItem item : imageItemList)
		{
			sii = new TCDSceneImageItemVo();
			sii.setIndex(i++);
			sii.setImageItemText(item.getText());
			sii.setImageItemTimeId(item.getTimeId());
			sii.setImageItemType(item.getTypeToString(lang));
			// Null when no description was saved for this item's timeId on the path.
			sii.setDescription(imagePath.getDescriptionMap().get(item.getTimeId()));
			sii.setBeIncludeBySwinlaneNameList(imageBean.getAllSubSwinlaneNameList(item));
			result.add(sii);
		}
		
		this.setSessionAttr(CURRENT_IMAGEPATH, imagePath);
		resultMap.put("list", result);
		// getImageData also replaces CURRENT_IMAGEBEAN with the bean from the binding info that
		// has the same timeId.
		resultMap.put("data", getImageData(imageBean.getTimeId()));
		// The returned path is relative to REAL_PATH. The file is read into memory and then
		// deleted, so only its bytes outlive this call, and a null result leaves "exportData"
		// absent.
		String path = this.clickExprotStepButonAction(imagePathTimeId);
		if(path!=null)
		{
			path = TCDWorkspaceHelper.REAL_PATH.concat(File.separator).concat(path);
			resultMap.put("exportData",ioFile.loadFile(path));
			this.deleteFile(path);
		}
		return resultMap;
	}
	/**
	 * Looks the bean up by id in the binding info's map, makes it the session's current image
	 * bean, and returns the bytes of its image file.
	 */
	private byte[] getImageData(String imageBeanId)
	{
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		TCDImageBean imageBean = sbi.getAddTCDImageBeanMap().get(imageBeanId);
		this.setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
		String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(sbi, imageBean);
		return ioFile.loadFile(new File(imageFilePath));
	}
	
	/**
	 * Writes the path's step information, together with its image file, to a new .xls file named
	 * by a random long id in the temp directory. It returns that file name appended to the
	 * project's user path.
	 */
	public String clickExprotStepButonAction(String timeId)
	{
		TCDImageBean imageBean = (TCDImageBean) getSessionAttr(CURRENT_IMAGEBEAN);
		TCDImagePath imagePath = imageBean.getAllImagePathMap().get(timeId);
		
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		String lang = (String)this.getSessionAttr(USER_LANG);
		// Concatenating with "" turns an unset project id into the text "null" rather than
		// throwing.
		String projectId = getSessionAttr(CURRENT_PROJECTID)+"";
		String fileName = RandomHelper.getLongID()+".xls";
		String filePath = TCDWorkspaceHelper.TEMPFILE_DIR.concat(File.separator)
							.concat(fileName);
		String imageDir = TCDWorkspaceHelper.getFileDirByType(TCDWorkspaceHelper.type_imageDir, sbi).getAbsolutePath();
		File imageFile = new File(imageDir.concat(File.separator).concat(imagePath.getImagePath()));
		
		try
		{
			operateExcelFile.exportSceneStep(imagePath.getStepInfomation(imageBean), new File(filePath),
					imageFile, lang);
			
			return TCDWorkspaceHelper.getUserPath(projectId).concat(fileName);
		}
		catch (WriteException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only on WriteException or IOException, and other exceptions propagate to the
		// caller.
		return null;
	}
	/**
	 * Returns "success" in all cases, including when no path matches timeId and nothing is
	 * changed.
	 */
	public String reNameScene(String name, String timeId)
	{
		TCDImageBean imageBean = (TCDImageBean) getSessionAttr(CURRENT_IMAGEBEAN);
		ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
		TCDImagePath path = imageBean.getAllImagePathMap().get(timeId);
		if (path != null)
		{
			path.setSceneName(name);
			//保存scene scriptbandinfo bean
			ioFile.saveObjectToXML(TCDWorkspaceHelper.getFileDirByType(TCDWorkspaceHelper.type_bandingInfo, sbi), sbi);
			String scenePath = TCDWorkspaceHelper.getSceneBeanPathByTCDImagePath(path, sbi);
			if (Utils.isFileExist(scenePath))
			{
				SceneBean sb = (SceneBean) ioFile.loadObjectFromXML(scenePath);
				if (sb != null)
				{
					sb.setName(name);
					this.saveSceneBean(sbi, sb);
				}
			}
		}
		return "success";
	}
	
	/**
	 * Copies each row's description into the path's description map under the item's timeId,
	 * overwriting any earlier text, then persists the binding info. With a non-empty list, an
	 * unknown pathTimeId fails inside the try, so the method returns false.
	 */
	public boolean saveScenePath(List<TCDSceneImageItemVo> list, String pathTimeId)
	{
		try
		{
			TCDImageBean imageBean = (TCDImageBean)this.getSessionAttr(CURRENT_IMAGEBEAN);
			ScriptBandingInfo sbi = (ScriptBandingInfo) getSessionAttr(CURRENT_SBI);
			TCDImagePath path = imageBean.getAllImagePathMap().get(pathTimeId);
			for(TCDSceneImageItemVo itemV: list)
			{
				path.getDescriptionMap().put(itemV.getImageItemTimeId(), itemV.getDescription());
			}
			
			//保存scriptbandinfo bean
			ioFile.saveObjectToXML(
					TCDWorkspaceHelper.getFileDirByType(TCDWorkspaceHelper.type_bandingInfo, sbi), sbi);
			
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
