/*
 * Shared relative path and file-name constants. The four directory names end in a Windows
 * backslash, and ICON_FOLDER is the absolute classpath prefix that Utils.getUrl puts before an
 * icon name.
 */
package ixvavex.tcder.util;

public interface IDirAndFileInfo {
	String TEMPFILE = "tempFile\\";
	String SCENEFILE_DIR = "sceneFile\\";
	String IMG_PATH = "image\\";
	String COMTEMP = "comTemp\\";
	
	String CONFIG_XML_PATH = "config.xml";
 
	// 用于校验证书
	String LICENSE_TEST_CASE_DESIGNER_DLL = "dll/TestCaseDesigner";
 
	String XML_PROJECT_PATH = "project.xml";
	String XML_REQUIREMENT_PATH = "requirement.xml";
	String XML_VISIO_INFO_PATH = "visioinfo.xml";
	
	String ICON_FOLDER = "/zicon/";
}
