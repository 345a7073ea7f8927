package ixvavex.tcder.io.impl;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

import ixvavex.tcder.io.IOperateFile;

/**
 * IOperateFile接口的的实现类
 */
public class OperateFileImpl implements IOperateFile {
	
	private static final Logger log = Logger.getLogger(OperateFileImpl.class);
	
	@Override
	public Object loadObjectFromXML(File file) {		
		Object obj = null;
		XMLDecoder decoder = null;
		log.info("readObject =  " + file.getAbsolutePath());
		try {
			decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		obj = decoder.readObject();
		decoder.close();
		return obj;
	}
	
	@Override
	public boolean saveObjectToXML(File file,Object obj){
		XMLEncoder encoder = null;
		log.info("saveObject =  " + file.getAbsolutePath());
		try {
			encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		encoder.writeObject(obj);
		encoder.close();
		return true;
	}
	
	@Override
	public Object loadObjectFromXML(String path) {
		return this.loadObjectFromXML(new File(path));
	}

	@Override
	public boolean saveObjectToXML(String path, Object obj) {
		return saveObjectToXML(new File(path),obj);
	}

	@Override
	public boolean saveFile(byte[] bytes, File file) {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			if (bytes != null) {
				fos.write(bytes);
			}
			fos.close();
			log.info(file.getAbsolutePath());
			return(true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public byte[] loadFile(File file) {
		byte result[] = (byte[]) null;
		log.info("loadFile =  " + file.getAbsolutePath());
		try {
			InputStream is = new BufferedInputStream(new FileInputStream(file));
			result = new byte[is.available()];
			is.read(result);
			is.close();
			return result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public byte[] loadFile(String path) {
		return loadFile(new File(path));
	}

	@Override
	public void deleteFile(String tempPath){
		log.info("delete =  " + tempPath);
		File f = new File(tempPath);
		f.deleteOnExit();
	}
}
