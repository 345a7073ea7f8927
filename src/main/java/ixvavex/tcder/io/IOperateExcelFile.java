package ixvavex.tcder.io;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.write.WriteException;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.PreviewDataBean;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.vo.TCDTestcaseVo;

/**
 * 有关操作Excel的接口
 */
public interface IOperateExcelFile {
	
	/**
	 * 导出相应的测试案例到excel中---普通excel导出
	 */
	public abstract boolean exportTestcaseToNormalExcel(
			TCDTestcaseVo testcase,File excelFile);
	/**
	 * 导出相应的测试案例到excel中---普通excel导出
	 */
	public abstract boolean exportTestcaseToNormalExcel(
			TCDTestcaseVo testcase,String excelPath);
	
	/**
	 * 加载面板--信息
	 * @param filePath
	 */
	public PreviewDataBean loadPreviewDataList(String filePath);
	
	/**
	 * 导出测试项步骤
	 */
	public abstract boolean exportTestCaseStep(TCDTestcaseVo testcase,
			String filePath);
	
	/**
	 * 加载Csv文件信息到List<TCDCsvBean>
	 * @param file
	 * @throws Exception
	 */
	public List<TCDCsvBean> loadCsvBeanList(File file)throws Exception;
	
	/**
	 * @param filePath  文件路径
	 * @param csvList 要写入的TCDCsvBean的List集合
	 */
	public boolean exportCSVList(String filePath,List<TCDCsvBean> csvList) ;

	/**
	 * 导出测试项到Excel文件
	 * @param filePath 文件路径
	 * @param dataList DataBean集合
	 */
	public boolean exportDataList(String filePath,List<DataBean> dataList);
	
	/**
	 * 保存 数据为csv数据格式
	 * @param csvList 需要保存的数据
	 * @param file 保存的文件对象
	 * @return true -- 保存成功  false -- 保存失败
	 */
	public boolean exportCSV(List<TCDCsvBeanVo> csvList, File file);
	
	/**
	 * 导出场景步骤,和场景捕捉图片
	 * @param stepInfo   需要导出的步骤信息
	 * @param file 		 要导出到哪个文件路径
	 * @param imageFile  图片对象
	 * @param language	 语言
	 * @throws IOException 
	 * @throws WriteException 
	 */
	public boolean exportSceneStep(List<TCDImagePath.PathStepInfomation> stepInfo,File file,File imageFile,String language) throws IOException, WriteException;
	
}
