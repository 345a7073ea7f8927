/*
 * Keeps per-user state for the Flex business layer and gives subclasses XML-based file helpers.
 * getSessionAttr and setSessionAttr map the integer keys from ITCDSessionNameListener to getters
 * and setters on one TCDSummary, which getTCDSession fetches from the current Flex session or
 * creates and stores on first use. A value set in one call can therefore be read back by later
 * calls in the same session. saveSceneBean and deepCloneObject go through the IOperateFile
 * obtained from TCDPIOFactory, while deleteFile works on java.io.File directly.
 */
package ixvavex.tcder.biz.impl;

import flex.messaging.FlexContext;

import java.io.File;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.biz.ITCDSessionNameListener;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDWorkspaceHelper;

public class BaseBizImpl implements ITCDSessionNameListener {
	private static final Logger log = Logger
			.getLogger(RequirementOperBizImpl.class);
	/**
	 * Each instance takes its file helper from the factory when it is constructed.
	 */
	private IOperateFile ioFile=TCDPIOFactory.getInstance().getOperateFile();

	/*
	 * (non-Javadoc)
	 * @see ixvavex.tcder.biz.ITCDSessionNameListener#getSessionAttr(int)
	 */
	public Object getSessionAttr(int key) {
		// A key with no case, such as 8, which has no constant, reaches the default branch: it is
		// logged and null is returned.
		Object obj = null;
		TCDSummary session = this.getTCDSession();
		switch (key) {
			case ITCDSessionNameListener.CURRENT_PROJECTID:
				obj = session.getCurrent_projectId();
				break;
			case ITCDSessionNameListener.CURRENT_REQUIREMENTID:
				obj = session.getCurrent_requiremenId();
				break;
			case ITCDSessionNameListener.CURRENT_SBI:
				obj = session.getCurrent_SBI();
				break;
			case ITCDSessionNameListener.CURRENT_IMAGEBEAN:
				obj = session.getCurrent_imageBean();
				break;
			case ITCDSessionNameListener.CURRENT_IMAGEITEM:
				obj = session.getCurrent_imageItem();
				break;
			case ITCDSessionNameListener.CURRENT_IMAGEPATH:
				obj = session.getCurrent_imagePath();
				break;
			case ITCDSessionNameListener.CURRENT_SCENEBEAN:
				obj = session.getCurrent_sceneBean();
				break;
			case ITCDSessionNameListener.CURRENT_USERNAME:
				obj = session.getCurrent_userName();
				break;
			case ITCDSessionNameListener.SEARCH_COMPONENT_DATA:
				obj = session.getSearchInfo();
				break;
			case ITCDSessionNameListener.USER_LANG:
				obj = session.getUserLang();
				break;
			default:
				log.info("unknow type : " + key);
				break;
		}
		return obj;
	}

	/*
	 * (non-Javadoc)
	 * @see ixvavex.tcder.biz.ITCDSessionNameListener#setSessionAttr(int,
	 * java.lang.Object)
	 */
	public void setSessionAttr(int key, Object obj) {
		// An unknown key is only logged; the value is dropped and no exception is thrown.
		TCDSummary tcdSummary = this.getTCDSession();
		switch (key) {
			case ITCDSessionNameListener.CURRENT_PROJECTID:
				tcdSummary.setCurrent_projectId(obj);
				break;
			case ITCDSessionNameListener.CURRENT_REQUIREMENTID:
				tcdSummary.setCurrent_requiremenId(obj);
				break;
			case ITCDSessionNameListener.CURRENT_SBI:
				tcdSummary.setCurrent_SBI(obj);
				break;
			case ITCDSessionNameListener.CURRENT_IMAGEBEAN:
				tcdSummary.setCurrent_imageBean(obj);
				break;
			case ITCDSessionNameListener.CURRENT_IMAGEITEM:
				tcdSummary.setCurrent_imageItem(obj);
				break;
			case ITCDSessionNameListener.CURRENT_IMAGEPATH:
				tcdSummary.setCurrent_imagePath(obj);
				break;
			case ITCDSessionNameListener.CURRENT_SCENEBEAN:
				tcdSummary.setCurrent_sceneBean(obj);
				break;
			case ITCDSessionNameListener.CURRENT_USERNAME:
				tcdSummary.setCurrent_userName(obj);
				break;
			case ITCDSessionNameListener.SEARCH_COMPONENT_DATA:
				tcdSummary.setSearchInfo(obj);
				break;
			case ITCDSessionNameListener.USER_LANG:
				tcdSummary.setUserLang(obj);
				break;
			default:
				log.info("unknow type : " + key);
				break;
		}
	}

	/**
	 * 返回 Session，不存在时新建并保存
	 */
	private TCDSummary getTCDSession() {
		// The summary is created lazily, so the first get or set in a session finds an object to
		// work on, and later calls reuse the stored instance.
		TCDSummary tcdSummary = (TCDSummary) FlexContext
				.getFlexSession().getAttribute(ITCDSessionNameListener.TCDSESSION);
		if (tcdSummary == null) {
			tcdSummary = new TCDSummary();
			FlexContext
					.getFlexSession().setAttribute(
							ITCDSessionNameListener.TCDSESSION, tcdSummary);
		}
		return tcdSummary;
	}

	/**
	 * 将SceneBean持久化到本地
	 * @param sbi 业务对象ScriptBandingInfo
	 * @param sb 操作的SceneBean
	 * @return 操作是否执行成功
	 */
	public boolean saveSceneBean(ScriptBandingInfo sbi, SceneBean sb) {
		// The target path depends on both the scene bean and its script binding; the result is
		// whatever saveObjectToXML reports.
		String savePath = TCDWorkspaceHelper.getSceneBeanPathBySceneBean(sb, sbi);
		return ioFile.saveObjectToXML(savePath, sb);
	}
	
	
	/**
	 * 深层复制src对象（经由临时XML文件）
	 * @param src 被复制对象
	 * @return <code>Object</code> 复制出的对象
	 */
	public Object deepCloneObject(Object src){
		log.info("DeepCloneObject");

		Object cloneObj = null;
		// A random long ID as the file name under the temp directory keeps simultaneous clones
		// from writing the same file.
		String savePath = TCDWorkspaceHelper.TEMPFILE_DIR
				+ File.separator + RandomHelper.getLongID();
		// The write must come before the read; the copy is whatever loadObjectFromXML rebuilds, so
		// only state that the XML writer stores survives.
		ioFile.saveObjectToXML(savePath, src);
		cloneObj = ioFile.loadObjectFromXML(savePath);
		ioFile.deleteFile(savePath);
		return cloneObj;
	}
	
	/**
	 * 删除本地文件，立即删除失败时在退出时删除
	 * @param path 目标文件
	 */
	public void deleteFile (String path) {
		// Garbage collection is requested before deleting; if the delete still fails, the file is
		// scheduled for removal when the JVM exits and no error is reported.
		System.gc();
		File f = new File(path);
		if(!f.delete()) {
			f.deleteOnExit();
		}
	}
}
