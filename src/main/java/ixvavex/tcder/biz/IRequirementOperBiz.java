package ixvavex.tcder.biz;

import com.ixvavex.manualtest.dao.module.Requirement;

import java.util.List;
import java.util.Map;

/**
 * Binding actions report their outcome through string result codes whose meaning differs per
 * method, so each caller must check the code that method documents.
 */
public interface IRequirementOperBiz{
	/**
	 * Name of the model file used by the quick-start binding action; implicitly public static
	 * final as an interface field.
	 */
	final String QUICKSTARTMODEL = "QuickStartModel.vkd";
	/**
	 * 加载子部件项
	 * <ul>
				<li>当pid=-1,requirementId!=-1时，加载Requirement。</li>
				<li>若pid>0,加载子部件。</li>
			</ul>
	 */
	public List<Requirement> loadSubRequirements(int pid,final int requirementId, final int moduleType);


	
	/**
	 * Returns several lists keyed by name in one map, so the element type of each list is known
	 * only from its key.
	 */
	public Map<String, List<?>> loadSubImageBeanAndSceneVo(final int projectId,final int requirementId, final int conType);

	/**
	 * Returns the raw bytes of the file at the given path.
	 */
	public byte[] clickImageBeanTableItem(String filePath);

	/**
	 * 快速开始模式，通过 TCDAppUtils.newSBI(modelName) 方法创建sbi，并保存到本地
	 * @param lang 
	 * @return <code>resultCode</code>
	 * <br />&nbsp;&nbsp;null: 成功
	 * <br />&nbsp;&nbsp;1: SBI初始化错误
	 * <br />&nbsp;&nbsp;2: SBI保存错误
	 */
	public String clickQuickStartBindingToRequirementAction(String lang);

	/**
	 * 通过方法 TCDAppUtils.newSBI(modelPath, <strong>TCDConfigurationInfo</strong> sbiConfig);
	 * <br />生成sbi对象，其中<strong>TCDConfigurationInfo</strong>配置了用户选择的使用画面
	 * ，生成sbi后保存并返回1
	 * <br />若用户取消画面选择，则返回2
	 * <br />若生成过程中有异常/错误，则返回3
	 * 
	 * @param fileContent
	 * @param fileName
	 * @param reqId
	 * @return <code>resultCode</code> 0-成功，1-用户取消了画面选择，2-程序错误
	 * <br />&nbsp;&nbsp;1: SBI初始化错误
	 * 
	 */
	public String clickUploadUsecaseFileBindingToRequirementAction(byte[] fileContent, String fileName, String reqId);


	/**
	 * 根据用例图id删除对应sbi文件
	 * @param usecaseFileId
	 * @return <code>resultCode</code>
	 * <br />&nbsp;&nbsp;1：删除成功
	 * <br />&nbsp;&nbsp;2：删除失败，缺少文件
	 * <br />&nbsp;&nbsp;3：没有该划面文件，无法进行删除操作
	 */
	public String deleteBindingUsecaseFile(String usecaseFileId);
	
	
	/**
	 * 重新导入机能划面xml文件，会将原sbi的setting传到新sbi里面
	 * 1-成功、2-失败、3-当前没有选择需要更换的划面文件
	 */
	public String clickChangeUsercaseFileButtonAction(byte[] fileContent, String fileName, String reqId);
	
}
