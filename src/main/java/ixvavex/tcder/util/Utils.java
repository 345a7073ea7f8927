package ixvavex.tcder.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * 获取图标等通用工具方法
*/
public class Utils implements IDirAndFileInfo{

	public final static String jpeg = "jpeg";//静态常量
	public final static String jpg = "jpg";
	public final static String gif = "gif";
	public final static String tiff = "tiff";
	public final static String tif = "tif";
	public final static String png = "png";
	public final static String vsd = "vsd";
	public final static String vkd = "vkd";
	public final static String vkr = "vkr";
	public final static String bsh = "bsh";
	public final static String java = "java";
	public final static String csv = "csv";
	public final static String xml = "xml";
	public final static String dat="dat";
	public final static String lic="lic";
	public final static String xls="xls";
	/**
	 * 获取目录图标
	 * @param String path
	 * @return ImageIcon
	 */
	public static  ImageIcon getImageIcon(String path){
		return new ImageIcon(getUrl(path));
	}
	/**
	 * 获取目录图标
	 * @param String path
	 * @return Image
	 */
	public static  Image getImage(String path){
		return Toolkit.getDefaultToolkit().getImage(getUrl(path));
	}
	
	public static int  RESOLUTION=Toolkit.getDefaultToolkit()
	.getScreenResolution();

	public final static String[] SUPPORT_CONDITION_COMMEND = {"==", "!=", ">", "<", ">=", "<=", "Match"};
	public final static String[] SUPPORT_RESTRICTION_COMMEND = {"==", "!=", ">", "<", ">=", "<=", "="};
	public final static String AUTO_CREATE_WORDS = "tcd_auto_created";
	public final static String QC = "QC";
	public final static String TC = "TC";
	public final static String CU = "手动";
	public final static String SPLIT_POINT = "|";
	
	/**
	 * 获取目录URL链接
	 * @param String path
	 * @return URL
	 */
	public static  URL getUrl(String path){
		 // The resource is resolved through this class's loader, which sees the application's
		 // resources. The path is absolute under /zicon/, and a missing icon yields null.
		return Utils.class.getResource(ICON_FOLDER + path);//获取根目录的路径
	}
	/**
	 * 获取文件last后加的名字
	 * @param File f
	 * @return String
	 */
    public static String getExtension(File f) {
        String ext = null;
        String name = f.getName();
        int dot = name.lastIndexOf('.');
		// dot > 0 skips names such as ".svn", and the upper bound skips a trailing dot, so both
		// return null, as does a name with no dot.
		if (dot > 0 && dot < name.length() - 1) {// 获取文件名称中.的位置并截取后面的名称
			ext = name.substring(dot + 1).toLowerCase();
        }
        return ext;
    }
    /**
	 * 在Console 控制台输出对应参数
	 * @param value
	 */
    public static void viki(String value)
	{
		System.out.println(value);
	}
    /**
	 * 在Console 控制台换行
	 */
    public static void viki()
	{
		System.out.println();
	}
    /**
	 * 在Console 控制台输出对应参数
	 * @param value
	 */
    public static void viki(Integer value)
	{
		System.out.println(value);
	}
	/**
	 * 复制文件
	 * @param oldPath
	 * @param newPath
	 * @return
	 */
    public static boolean copyFiles(String oldPath, String newPath) {
        boolean ok=true;
        try {       	
            File file = new File(oldPath);
            // When the source is missing, an empty file is created first, so the copy writes an
            // empty target instead of failing.
            if (!file.isFile()) {
            	file.createNewFile();
            }
             
            try (FileInputStream fis = new FileInputStream(oldPath);//假如系统指定路径不存在将会报错，得到输入流
                 FileOutputStream fos = new FileOutputStream(newPath)) {//得到输出流用来接受数据
                byte[] buff = new byte[1024];
                int readed = -1;
                // read returns -1 at the end of the file. The loop stops on 0 or less, and a 1024-byte
                // buffer gives a 2500-byte file in three writes.
                while((readed = fis.read(buff)) > 0){
                    fos.write(buff, 0, readed);//读出来的数据首先放到缓冲区中，等缓冲区满了之后写到文件中
                }
                fos.flush();
            }
        } catch (FileNotFoundException e) {
        	// The streams are closed by the try above, on success and on error alike.
        	log.error("copyFiles:"+e.getMessage());
        	e.printStackTrace();
        	ok=false;
        } catch (IOException e) {
        	log.error("copyFiles:"+e.getMessage());
        	e.printStackTrace();
        	ok=false;
        }        
        return ok;
    }
    /**
	 * 点击选中文本框中的所有内容
	 * @param text
	 */
	public static void selectAll(final JTextComponent text) {
		text.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent event) {

				if (text.isEditable()) {
					// Selection is deferred until focus handling ends, so the caret placement made
					// by the click does not undo the selection.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							text.selectAll();
						}
					});
				}
			}
		});
	}
	/**
	 * 判断是否为空
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(String value) {
		// Returns true when the value is null or empty.
		if(value == null || "".equals(value)){
			return true;
		}
		return false;
	}
    /**
     * 判断是不是Double类型
     * @param value
     * @return
     */
    public static boolean isDouble(String value)
	{
		boolean ok=true;
		try 
		{
			// A null value throws NullPointerException, not NumberFormatException, so it is not
			// caught here.
			Double.parseDouble(value);
		} catch (NumberFormatException e) {
			viki(value + " 不是double类型");
			ok=false;
		}
		return ok;
	}
    /**
     * 判断是不是float类型
     * @param value
     * @return
     */
    public static boolean isFloat(String value)
	{
		boolean ok=true;
		// Only unsigned plain decimals such as "3" or "3.14" pass. "-1", ".5" and "1e3" are
		// rejected before parsing.
		String match = "^\\d+(\\.\\d+)?$";// 正则表达式
		if (!value.matches(match))// 判断是否符合正则
		{
			return false;
		}
		try {

			Float.parseFloat(value);
		} catch (Exception e) {
			log.debug("不是FLoat类型");
			ok=false;
		}
		return ok;
	}
	private static Logger log=Logger.getLogger(Utils.class);

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * 保留指定小数位数
	 * 
	 * @param num
	 * @param fractionNum  小数位数
	 * @return
	 */
	public static float formatFloat(String num, int fractionNum) {
		BigDecimal bd = new BigDecimal(num);
		// ROUND_DOWN truncates toward zero: "100.456789" at scale 3 gives 100.456, and "-1.29" at
		// scale 1 gives -1.2.
		bd = bd.setScale(fractionNum, BigDecimal.ROUND_DOWN);// 截断多余小数位
		return bd.floatValue();
	}

	public static double formatDouble(String num, int fractionNum){
		BigDecimal bd = new BigDecimal(num);
		bd = bd.setScale(fractionNum, BigDecimal.ROUND_DOWN);// 截断多余小数位
		return bd.doubleValue();
	}

	public static void main(String[] args) {
		System.out.println(formatDouble("100.456789",3));
	}
	
	/**
	 * 保留指定小数位数
	 * 
	 * @param num
	 * @param fractionNum  小数位数
	 * @return
	 */
	public static float formatFloat(float num, int fractionNum) {
		if(num==0){
			return 0.0f;
		}
		// The float is converted through its shortest decimal text, so 2.3f at scale 1 stays 2.3
		// rather than truncating its binary value 2.29999995... to 2.2.
		BigDecimal bd = new BigDecimal(Float.toString(num));
		bd = bd.setScale(fractionNum, BigDecimal.ROUND_DOWN);// 截断多余小数位
		return bd.floatValue();
	}
	
	/**
	 * Split by a literal separator.
	 * @param text
	 * @param separator
	 * @return
	 */
	public static String[] split(String text, String separator) {
		// Quoting makes separators such as SPLIT_POINT "|" literal rather than regex alternation.
		// Trailing empty strings are dropped by String.split.
		return text.split(Pattern.quote(separator));
	}
	/**
	 * 删除临时文件夹下的所有文件，不包括文件夹
	 * @param dir
	 */
	public static void delAllFile(File dir) {
		 // Subversion metadata folders are skipped entirely, including everything under them.
		 if (dir.getName().equals(".svn")) {
		      return; 
		}
		if (dir.isDirectory()) {
			// listFiles returns null on an I/O error, which would throw here. Folders themselves
			// are kept; only files are deleted.
			File[] files = dir.listFiles();
			int len = files.length;
			for (int i = 0; i < len; i++) {
				delAllFile(files[i]);
			}
		} else {
			log.debug("Delete File : " + dir.getAbsolutePath());
			dir.delete();
		}
	}
	/**
	 * 检查当前文件是否存在
	 * @param path
	 * @return
	 */
	public static  boolean isFileExist(String path){
		return isFileExist(new File(path));
	}
	
	public static boolean isFileExist(File file){
		if(file.exists()){
			return true;
		}
		return false;
	}
}
