package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.ExportTypeBean;
import ixvavex.tcder.bean.vo.DownLoadFileBeanVo;
import ixvavex.tcder.bean.vo.TCDTestcaseVo;

/**
* Title: ITestcaseOperBiz
* Description :导出成为TC的biz，进行相关操作
*/
public interface ITestcaseOperBiz {
	
	
	/**
	 * 1.1 检查所有对象全部都是Disable的
	 * @return
	 */
	public String isAllInvalid();
	
	
	
	/**
	 * Returns a plain boolean, so it gives no error code, unlike the other actions here.
	 */
	public boolean isAutoTestCase();
	
	/**
	 * 2.0 根据创建新Testcase
	 * @param projectId 对应项目Id
	 * @return 新的maintestcase
	 */
	public TCDTestcaseVo createTestcaseAction(Integer projectId);
	

	
	/**
	 * 3.0 将屏幕上的所有信息重新Item化
		 1. 历史队列
		 2. 系列与机种
			作用：只是在项目正真使用了系列与机种的情况下才将数据导入
			<br />执行内容：系列固定为系列1，机种为当前选中的“机种”数据中不重复的项目 
		 3. 段取
		 划面服务器连接后，上以图像信息中组合控件，插入段取构成
		 4. 发送队列组
	 *@param testcase 导入的TestCase
	 *@param projectId 对应项目Id
	 *@return 处理结果 
	 **/
	public Map<String, Object> clickImportToTCButtonAction(String dataName, String uploadFileName, String sheetName, List<String> controlGuids, TCDTestcaseVo testcase, boolean ptcImportComplete, Integer projectId, String userName, boolean requirementComplete, String sceneId, String requirementId);
	

	/**
	 * 4.0 Work Dialog->Preview(Excel file)事件
	 * @param testcase 预览的TestCase
	 * @param exportType 导出类型
	 * @return 下载对象
	 */
	public DownLoadFileBeanVo clickPreviewExcelButtonAction(TCDTestcaseVo testcase, ExportTypeBean exportType);
	
}
