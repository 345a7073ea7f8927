/*
 * Builds filesystem paths and web URLs for per-requirement workspace folders. initWorkspaceDir
 * must run first, since it sets the static WORKSPACE_DIR, TEMPFILE_DIR and CONTEXTPATH that the
 * path and URL builders read. Each requirement gets a folder named connectType_pid_rid under the
 * workspace. Inside it, the type_* codes pick a vkdDir, imageDir or sceneDir subfolder, or the
 * binding-info XML file. Scene files are stored as <timeId>.vks in sceneDir, and the URL builders
 * mirror the same layout with forward slashes under the context path.
 */
package ixvavex.tcder.util;

import flex.messaging.FlexContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImagePath;

/**
 * 用于记录TCDer系统工作目录路径辅助类，所有工作目录均来源于此类。
*/
public class TCDWorkspaceHelper {
	public static String REAL_PATH;
	public static String WORKSPACE_DIR;
	public static String TEMPFILE_DIR;
	public static String SERVER_ROOT_DIR;

	/**
	 * Stays empty until initWorkspaceDir runs, so URLs built before then start directly with
	 * "/file/".
	 */
	public static String CONTEXTPATH = "";
	//Server工作目录名称。
	public static final String workspace_Workspace = "tcd_workspace";
	public static final String workspace_TempDir = "tcd_tempFile";
	
	//Server工作目录结构名称。
	public static final String workspace_VKDDir = "vkdDir";
	public static final String workspace_ImageDir = "imageDir";
	public static final String workspace_sceneDir = "sceneDir";
	public static final String workspace_tempDir = "tempDir";
	public static final String workspace_BandingInfoPath = "scriptBandInfo.xml";
	//Server工作目录结构类型。
	public static final int type_vkdDir = 1;
	public static final int type_imageDir = 2;
	public static final int type_sceneDir = 3;
	public static final int type_bandingInfo = 4;
	private static final Logger log = Logger.getLogger(TCDWorkspaceHelper.class);
	/**
	 * 系统初始化后。调用本方法。检查当前需要的目录是否都存在。如不存在则创建。
	 * 每次启动时只调用一次。
	 * @param serverPath
	 */
	public static void initWorkspaceDir(String serverPath) {
		// serverPath is joined without a separator, so it must end with one: "/srv/app/" gives
		// "/srv/app/tcd_workspace".
		SERVER_ROOT_DIR=serverPath;
		WORKSPACE_DIR = serverPath + TCDWorkspaceHelper.workspace_Workspace;
		File file = new File(WORKSPACE_DIR);
		// Folders are created only when missing, and the path is logged only on creation.
		if (!file.exists()) {
			file.mkdirs();
			log.info("WORKSPACE_DIR : " + WORKSPACE_DIR);
		}
		TEMPFILE_DIR = serverPath + TCDWorkspaceHelper.workspace_TempDir;
		file = new File(TEMPFILE_DIR);
		if (!file.exists()) {
			file.mkdirs();
			log.info("TEMPFILE_DIR : " + TEMPFILE_DIR);
		}
		// Read from the current Flex HTTP request, so this method runs inside a request. Every URL
		// builder below puts this value first.
		CONTEXTPATH = FlexContext.getHttpRequest().getContextPath();
		log.info("CONTEXTPATH : " + CONTEXTPATH);

	}
	/**
	 * 创建并且初始化，所有需要的文件夹。（vkdDir、imageDir、sceneDir）
	 * @param sbi
	 */
	public static void createAndInitAllDir(ScriptBandingInfo sbi) {

		// mkdirs also creates the connectType_pid_rid parent folder. The binding-info file is not
		// created here.
		getFileDirByType(type_vkdDir, sbi).mkdirs();
		getFileDirByType(type_imageDir, sbi).mkdirs();
		getFileDirByType(type_sceneDir, sbi).mkdirs();
	}

	/**
	 * 返回某个需求所对应WorkSpace的文件夹。
	 * @param pid
	 * @param rid
	 * @param conn_type
	 * @return
	 */
	public static File getRequirementWorkSpaceDir(int pid, int rid,
			int conn_type) {
		// Example: WORKSPACE_DIR "/srv/tcd_workspace", conn_type 2, pid 5, rid 9 gives
		// "/srv/tcd_workspace/2_5_9/". Field order is connection type, project, requirement.
		String path = WORKSPACE_DIR.concat(File.separator).concat(conn_type+"").concat("_").concat(pid+"").concat("_").concat(rid+"").concat(File.separator);
		return new File(path);
	}




	/**
	 * 根据type。返回某个文件目录。
	 * @param type
	 * @param sbi
	 * @return
	 */
	public static File getFileDirByType(int type, ScriptBandingInfo sbi) {
		int pid = sbi.getProjectId();
		int rid = sbi.getRequirementId();
		int conType = sbi.getConnect_type();
		return getFileDirByType(type, pid, rid, conType);
	}
	/**
	 * 根据TCDImageBean，返回所有存在时间Id的SceneBean。
	 * @param imageBean
	 * @param sbi
	 * @return
	 */
	public static List<String> getAllSceneBeanExistByTCDImageBean(
			TCDImageBean imageBean,ScriptBandingInfo sbi) {
		List<String> result = new ArrayList<String>();
		// Only candidates whose .vks file already exists on disk are kept, in the order of the
		// image path list.
		for (TCDImagePath e : imageBean.getAllTCDImagePathList()) {
			String filePath= TCDWorkspaceHelper.getSceneBeanPathByTCDImagePath(e, sbi);
			if(Utils.isFileExist(filePath)){
				result.add(filePath);
			}
		}
		return result;
	}
	public static File getFileDirByType(int type, int pid, int rid,
			int connect_type) {
		// getAbsolutePath drops the trailing separator, so one is added back before the subfolder
		// name. An unknown type returns the requirement folder itself.
		String path = getRequirementWorkSpaceDir(pid, rid, connect_type)
				.getAbsolutePath().concat(File.separator);
		switch (type) {
		case type_vkdDir:
			path = path.concat(workspace_VKDDir).concat(File.separator);
			break;
		case type_imageDir:
			path = path.concat(workspace_ImageDir).concat(File.separator);
			break;
		case type_sceneDir:
			path = path.concat(workspace_sceneDir).concat(File.separator);
			break;
		case type_bandingInfo:
			// Names a file, so unlike the folder cases no trailing separator is added.
			path = path.concat(workspace_BandingInfoPath);
			break;
		}

		return new File(path);
	}
	/**
	 * 返回TempFile目录的URL路径。
	 * @param projectId
	 * @return
	 */
	public static String getTempDirUrl(String projectId) {
		// Example: CONTEXTPATH "/app", projectId "5" gives "/app/file/5/tcd_tempFile/".
		return CONTEXTPATH.concat("/file/").concat(projectId).concat("/")
				.concat(TCDWorkspaceHelper.workspace_TempDir).concat("/");
	}
	public static String getUserPath(String projectId)
	{
		// Same layout as getTempDirUrl but without the context path or a leading slash, so the
		// result is relative.
		return "file/".concat(projectId).concat("/").concat(TCDWorkspaceHelper.workspace_TempDir).concat("/");
	}
	
	/**
	 * 根据type。返回某个文件目录的URL
	 * @param type
	 * @param pid
	 * @param rid
	 * @param connect_type
	 * @return
	 */
	public static String getUrlByType(int type, int pid, int rid,
			int connect_type) {
		// pid appears twice, once as the project segment and again inside the folder name.
		// Example: "/app", type_imageDir, pid 5, rid 9, connect_type 2 gives
		// "/app/file/5/tcd_workspace/2_5_9/imageDir/". An unknown type returns the folder URL.
		String path = CONTEXTPATH.concat("/file/".concat(pid + "/"));
		path = path.concat(TCDWorkspaceHelper.workspace_Workspace).concat("/").concat(connect_type+"")
				.concat("_").concat(pid+"").concat("_").concat(rid+"").concat("/");
		switch (type) {
		case type_vkdDir:
			path = path.concat(workspace_VKDDir).concat("/");
			break;
		case type_imageDir:
			path = path.concat(workspace_ImageDir).concat("/");
			break;
		case type_sceneDir:
			path = path.concat(workspace_sceneDir).concat("/");
			break;
		case type_bandingInfo:
			path = path.concat(workspace_BandingInfoPath);
			break;
		}
		return path;
	}
	/**
	 * 根据type。返回某个文件目录的URL。
	 * @param type
	 * @param sbi
	 * @return
	 */

	public static String getUrlByType(int type, ScriptBandingInfo sbi) {
		return getUrlByType(type, sbi.getProjectId(), sbi.getRequirementId(),
				sbi.getConnect_type());
	}
	/**
	 * 根据TCDImagePath，返回对应的SceneBean的Path。
	 * @param path
	 * @param sbi
	 * @return
	 */
	public static String getSceneBeanPathByTCDImagePath(TCDImagePath path, ScriptBandingInfo sbi) {
		// File's string form has no trailing separator, so one is added before the name:
		// ".../2_5_9/sceneDir/1234.vks" for timeId 1234.
		return TCDWorkspaceHelper.getFileDirByType(type_sceneDir,sbi) + File.separator
		+ path.getTimeId() + ".vks";
	}
	/**
	 * 根据SceneBean信息，返回对应的SceneBean的Path。
	 * @param sbean
	 * @param sbi
	 * @return
	 */
	public static String getSceneBeanPathBySceneBean(SceneBean sbean,
			ScriptBandingInfo sbi) {
		return TCDWorkspaceHelper.getFileDirByType(type_sceneDir,sbi) + File.separator
		+	sbean.getTimeId() + ".vks";
	}

	/**
	 * 根据TimeId信息，返回对应的SceneBean的Path。
	 * @param timeId
	 * @param sbi
	 * @return
	 */
	public static String getSceneBeanPathBySceneBean(String timeId,
			ScriptBandingInfo sbi) {
		return TCDWorkspaceHelper.getFileDirByType(type_sceneDir,sbi) + File.separator
		+	timeId + ".vks";
	}

	/**
	 * 返回SceneBean对应的PNG图片的Path。
	 * @param sceneInfo
	 * @param sbi
	 * @return
	 */
	public static String getSceneBeanPngPathBySceneBean(SceneBean sceneInfo,
			ScriptBandingInfo sbi) {
		// The PNG name stored in the SceneBean is appended as given under imageDir.
		return getFileDirByType(type_imageDir,sbi) + File.separator+sceneInfo.getPngImagePath();
	}
	/**
	 * 根据TCDImageBean，返回对应的TCDImage的Path。
	 * @param sbi
	 * @param imageBean
	 * @return
	 */
	public static String getImagePathByImage(ScriptBandingInfo sbi,
			TCDImageBean imageBean) {
		// The image path is the timeId alone under vkdDir, with no extension added, unlike the
		// .vks scene paths.
		String vkdDir = getFileDirByType(type_vkdDir, sbi).getAbsolutePath();
		vkdDir=  vkdDir.concat(File.separator).concat(imageBean.getTimeId());
		return vkdDir;
	}
}
