package ixvavex.tcder.action;

/**
 * 
 * 场景浏览器：打开下载保存的文件
 */
public class TcdOpenDownLoadFileAction{
}
