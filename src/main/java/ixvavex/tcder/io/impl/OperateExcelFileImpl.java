/*
 * Reads and writes the program's Excel and CSV files, using the jxl library for workbooks and
 * plain text streams for CSV. Each Excel export creates a workbook for the target file, adds one
 * sheet at index 0, fills it row by row with Label cells, and calls write before close in a
 * finally block. Excel reading returns every cell of the first sheet as strings. CSV export joins
 * three fields per record with commas, and CSV loading splits lines on commas back into beans.
 * Most methods report failure by returning false or an empty bean, but loadCsvBeanList and
 * exportSceneStep pass their exceptions on to the caller.
 */
package ixvavex.tcder.io.impl;

import com.snick.tc.gui.TCLang;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.PreviewDataBean;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.vo.TCDTestcaseVo;
import ixvavex.tcder.bean.vo.TestcaseInfoVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.io.IOperateExcelFile;
import ixvavex.tcder.util.RandomHelper;

/**
 * IOperateExcelFile接口的的实现类
 * 
 */
public class OperateExcelFileImpl implements IOperateExcelFile {

	private static final Logger log = Logger.getLogger(OperateExcelFileImpl.class);
	
	@Override
	public PreviewDataBean loadPreviewDataList(String filePath) {
		// The bean is filled only after the whole sheet has been read, so on a read error the
		// caller gets an empty bean with no data list.
		PreviewDataBean result = new PreviewDataBean();
		List<List<String>> dataList = new ArrayList<List<String>>();
		List<String> rowList = null;
		Workbook wbook = null;
		try {
			wbook = Workbook.getWorkbook(new File(filePath));
			Sheet sheet = wbook.getSheet(0);
			// The counts cover the sheet's used range, so every row list has columnNum entries,
			// and blank cells inside that range give empty strings.
			int columnNum = sheet.getColumns();
			int rowNum = sheet.getRows();
			for (int i = 0; i < rowNum; i++) {
				rowList = new ArrayList<String>();
				for (int k = 0; k < columnNum; k++) {
					// jxl's getCell takes the column first and the row second.
					rowList.add(sheet.getCell(k, i).getContents().toString());
				}
				dataList.add(rowList);
			}
			result.setColumnNum(columnNum);
			result.setDataList(dataList);
			return result;
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs both after the return inside try and after a caught exception, so the workbook
			// is closed either way.
			if (wbook != null) {
				wbook.close();
			}
		}
		return result;
	}
	
	@Override
	public boolean exportCSV(List<TCDCsvBeanVo> csvList, File file) {
		// Each record becomes one line: a bean with name a, value 1 and description x gives
		// "a,1,x". A null field is appended as the text null.
		StringBuffer sb = new StringBuffer("");
		for (TCDCsvBeanVo tcb : csvList) {
			sb.append(tcb.getLabelName());
			sb.append(",");
			sb.append(tcb.getLabelValue());
			sb.append(",");
			sb.append(tcb.getDescription());
			sb.append("\n");
		}
		// A missing file is created first, and if that fails the method returns false before
		// anything is written.
		if (!file.exists()) {
			boolean isCreate = false;
			try {
				isCreate = file.createNewFile();
			} catch (IOException e) {
				isCreate = false;
				e.printStackTrace();
			}
			if (!isCreate) {
				log.info("文件创建失败!");
				return false;
			}
		}
		try {
			// PrintWriter on a File truncates existing content and writes with the platform
			// default charset.
			PrintWriter writer = new PrintWriter(file);
			writer.print(sb);
			writer.flush();
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			log.info("文件创建失败!");
			return false;
		}
		return true;
	}
	
	@Override
	public boolean exportTestcaseToNormalExcel(TCDTestcaseVo testcase,
			File excelFile) {
		List<String> columns = testcase.getColumsNames();
		// Worked example: columns [A, B] become [测试项名称, A, B] and are written to columns 1 to 3
		// after 用例名 in column 0. Each data row puts the testcase name in column 0, the test name
		// in column 1 and data value j in column j+2, so value j lines up under original column j.
		columns.add(0, "测试项名称");
		List<TestcaseInfoVo> selectContent = testcase.getTestcaseInfoVoList();
		// Row 0 holds the headers, so data starts at row 1 once the header loop has run.
		int lineNum = 0;// 计数器
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(excelFile);
			try {
				WritableSheet sheet = workbook.createSheet(testcase.getSceneName(),
						0);
				WritableCellFormat cellFormat = new WritableCellFormat();
				cellFormat.setAlignment(Alignment.CENTRE); // 水平居中
				Label label = null;
				// 第一行
				label = new Label(0, 0, "用例名", cellFormat);
				sheet.addCell(label);
				for (int i = 0; i < columns.size(); i++) {
					label = new Label(i + 1, 0, columns.get(i), cellFormat);
					sheet.addCell(label);
				}
				lineNum++;

				int count = selectContent.size();
				TestcaseInfoVo testcaseInfo = null;
				DataBeanVo data = null;
				for (int i = 0; i < count; i++) {
					testcaseInfo = selectContent.get(i);
					// Unselected items use no row number, so the written rows stay contiguous with
					// no gaps.
					if (testcaseInfo.isSelect()) {
						List<DataBeanVo> dbList = testcaseInfo.getDataBeanVoList();
						int col = dbList.size();
						label = new Label(0, lineNum, testcaseInfo.getTestcaseName(), cellFormat);
						sheet.addCell(label);
						label = new Label(1, lineNum, testcaseInfo.getTestName(), cellFormat);
						sheet.addCell(label);
						for (int j = 0; j < col; j++) {
							data = dbList.get(j);
							label = new Label(j + 2, lineNum, data.getDataValue(), cellFormat);
							sheet.addCell(label);
						}
						lineNum++;
					}
				}
				// Cells reach the file only through write, which must come before the close in the
				// finally block.
				workbook.write();
			} finally {
				workbook.close();
			}
			// Reached only if write and close both succeed. A WriteException or IOException from
			// either one leads to false instead.
			return true;
		} catch (WriteException e) {
			log.error(this.getClass() + "---->exportToExcel:" + e.getMessage());
			e.printStackTrace();			
		} catch (IOException e) {
			log.error(this.getClass() + "---->exportToExcel:" + e.getMessage());
			e.printStackTrace();			
		}
		return false;
	}

	@Override
	public boolean exportTestcaseToNormalExcel(TCDTestcaseVo testcase,
			String excelPath) {
		return exportTestcaseToNormalExcel(testcase,new File(excelPath));
	}

	@Override
	public boolean exportTestCaseStep(TCDTestcaseVo testcase, String filePath) {
		boolean result = false;
		String[] columnNames = new String[]{"测试案例名称","测试项名称","步骤","步骤描述","预期结果"};
		try {
			WritableWorkbook workbook = Workbook.createWorkbook (new File(filePath));
			try {
				WritableSheet sheet = workbook.createSheet(testcase.getSceneName(),0); 
				int lineNum = 0;
				for(int i = 0 ;i<columnNames.length;i++){
					Label lable = new Label(i,lineNum,columnNames[i]); 
					sheet.addCell(lable); 
				}
				lineNum++;//1
				// With a null list the file still gets its header row.
				if(testcase.getTestcaseInfoVoList()!=null){
					for(TestcaseInfoVo tiv :testcase.getTestcaseInfoVoList()){
						if(!tiv.isSelect()){
							continue;
						}
						// The testcase name is written only on an item's first step row, while the
						// test name is repeated on every step row. An item with two data beans
						// gives rows "name, test, STEP 1, desc => value, expected" and "(blank),
						// test, STEP 2, ...".
						boolean firstLine = true;
						int step = 1;
						for(DataBeanVo dbv:tiv.getDataBeanVoList()){
							if(firstLine){
								firstLine = false;
								Label lable = new Label(0,lineNum,tiv.getTestcaseName()); 
								sheet.addCell(lable); 
							}
							Label lable = new Label( 1,lineNum,tiv.getTestName());
							sheet.addCell(lable);
							// Postfix increment, so numbering starts at STEP 1.
							lable = new Label( 2,lineNum,"STEP " + step ++ );
							sheet.addCell(lable);
							lable = new Label( 3,lineNum,dbv.getStepDescribe() + " => " + dbv.getDataValue() );
							sheet.addCell(lable);
							lable = new Label( 4,lineNum,dbv.getExpectedValue() );
							sheet.addCell(lable);
							lineNum ++;
						}
					}
				}
				workbook.write();
			} finally {
				workbook.close();
			}
			// Set only after write and close have completed. Any exception leaves the result
			// false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<TCDCsvBean> loadCsvBeanList(File file) throws Exception {
		List<TCDCsvBean> tcdcsvList = new ArrayList<TCDCsvBean>();
		BufferedReader br = null;
		TCDCsvBean tcc = null;
		String[] strs = null;
		// Opened before the try, so if the file cannot be opened the exception goes straight to
		// the caller with nothing to close. Text is read in the platform default charset.
		br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		try {
			String line = "";
			while ((line = br.readLine()) != null) {
				// Blank lines and lines without a comma are skipped.
				if(line == null||(line != null && line.trim().equals(""))||line.indexOf(",")==-1){
					continue;
				}
				tcc = new TCDCsvBean();
				// Every accepted line gets a fresh id from RandomHelper.getLongID.
				tcc.setTimeId(RandomHelper.getLongID()+"");
				strs = line.split(",");
				// String.split drops trailing empty strings. A line of "," or ",," therefore
				// yields a zero-length array and is skipped here, and "a,," yields just [a],
				// leaving value and description unset.
				if (strs == null || strs.length <= 0) {
					continue;
				}
				tcc.setLabelName(strs[0]);
				if(strs.length>=2){
					tcc.setLabelValue(strs[1]);
				}
				// Any field after the third, as in "a,1,x,y", is ignored.
				if(strs.length>=3){
					tcc.setDescription(strs[2]);
				}
				tcdcsvList.add(tcc);
			}
		} finally {
			br.close();
		}
		return tcdcsvList;
	}

	@Override
	public boolean exportCSVList(String path, List<TCDCsvBean> csvList) {
		// Same line format as exportCSV, but it takes a path and logs nothing when it fails.
		StringBuffer sb = new StringBuffer("");
		for (TCDCsvBean tcb : csvList) {
			sb.append(tcb.getLabelName());
			sb.append(",");
			sb.append(tcb.getLabelValue());
			sb.append(",");
			sb.append(tcb.getDescription());
			sb.append("\n");
		}
		File file = new File(path);
		if (!file.exists()) {
			boolean isCreate = false;
			try {
				isCreate = file.createNewFile();
			} catch (IOException e) {
				isCreate = false;
				e.printStackTrace();
			}
			if (!isCreate) {
				return false;
			}
		}

		try {
			PrintWriter writer = new PrintWriter(file);
			writer.print(sb);
			writer.flush();
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean exportDataList(String filePath, List<DataBean> dataList) {
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(new File(filePath));
			try {
				// This sheet has no header row, so record n goes to row n-1.
				WritableSheet sheet = workbook.createSheet("导出数据信息",0);
				int line = 0;
				int col = 0;
				for(DataBean data:dataList){
					// The first cell is a 1-based counter: the third bean is written at row 2 with
					// the text 3.
					Label lable = new Label(col++,line,line+1+"");
					sheet.addCell(lable);
					lable = new Label(col++,line,data.getDataValue());
					sheet.addCell(lable);
					// getDataValueType must be a valid index into DataBean.VALUETYPES, because an
					// ArrayIndexOutOfBoundsException is not among the exceptions caught below.
					lable = new Label(col++,line,DataBean.VALUETYPES[data.getDataValueType()]);
					sheet.addCell(lable);
					line++;
					// Resetting the column makes each record start again at column 0.
					col = 0;
				}
				workbook.write();
			} finally {
				workbook.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}  
		return false;
	}

	@Override
	public boolean exportSceneStep(List<TCDImagePath.PathStepInfomation> stepInfo,
			File file, File imageFile,String language) throws IOException, WriteException {
		// The four column titles are looked up through TCLang in the requested language. The loop
		// below writes exactly these four.
		String[] titles = {TCLang.getString("tcdImagePath.step", language),TCLang.getString("tcdImagePath.subSystem", language),TCLang.getString("tcdImagePath.name", language),TCLang.getString("tcdImagePath.desc", language)};
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		try {
			WritableSheet sheet = workbook.createSheet("步骤信息",0);  		//取得sheet
			WritableCellFormat cellFormat = new WritableCellFormat(); 
			cellFormat.setAlignment(Alignment.CENTRE); 		 	//水平居中
			int size = stepInfo.size();
			for (int i = 0; i < 4; i++) {
				Label label = new Label(i, 0, titles[i],cellFormat);
				sheet.addCell(label);
			}
			// Step i is written at row i+1, below the title row.
			for(int i=0;i<size;i++){
				TCDImagePath.PathStepInfomation info = stepInfo.get(i);
				Label label = new Label(0,i+1,info.getStep(),cellFormat);
				sheet.addCell(label);
				label = new Label(1,i+1,info.getSubSystemNames(),cellFormat);
				sheet.addCell(label);
				label = new Label(2,i+1,info.getStepName(),cellFormat);
				sheet.addCell(label);
				label = new Label(3,i+1,info.getDescription(),cellFormat);
				sheet.addCell(label);
			}
			//参数依次为：起始列、起始行、所占列数、所占行数
			 WritableImage writableImage = new WritableImage(5, 1, 8, 25, imageFile);
			 sheet.addImage(writableImage);
			workbook.write();
		} finally {
			workbook.close();
		}
		// Only a successful export reaches this point, because failures are thrown to the caller
		// instead.
		return true;
	}	
}
