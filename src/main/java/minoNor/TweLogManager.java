/*
 * Sends formatted log lines to Android logcat, to a file, to both or to neither, depending on the
 * mode fixed at construction. All four level helpers funnel into logOutput, which formats the
 * message once with String.format and then writes it to each enabled target.
 */
package minoNor;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

//!	ログ出力を管理するクラスです
public class TweLogManager {

	private TweLogMode logMode;					//!< ログ出力のモードです
	private BufferedWriter bufferedWriter;		//!< ファイルログを出力するファイルポインタです
	
	TweLogManager(TweActivityInterface activityInterface, TweLogMode logMode, String filename) {
		this.logMode = logMode;
		bufferedWriter = null;
		
		// The file is opened only for FILE or BOTH and is overwritten, not appended. If opening
		// fails, the writer stays null and later file output is silently skipped.
		if(( this.logMode == TweLogMode.FILE) || ( this.logMode == TweLogMode.BOTH)) {
			try {
				FileOutputStream fileOutputStream 
					= new FileOutputStream(filename, false);
				bufferedWriter
					= new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF8"));
			} catch (FileNotFoundException e) {
				Log.e("KlExpressLog", "log file error. file:" + filename);
			} catch (IOException e) {
				Log.e("KlExpressLog", "log file error. file:" + filename);
			}
		}
	}
	
	//! ログ出力を行います
	public synchronized void logOutput(TweLogLevel logLevel, String tag, String formatString, Object... args) {
		// The method is synchronized so lines written from different threads are not interleaved
		// in the file.
		String logString = String.format(formatString, args);
		
		if(( logMode == TweLogMode.LOGCAT) || (logMode == TweLogMode.BOTH)) {
			switch( logLevel) {
			case DEBUG:
				Log.d(tag,logString);
				break;
			case INFORMATION:
				Log.i(tag,logString);
				break;
			case WARNING:
				Log.w(tag,logString);
				break;
			case ERROR:
				Log.e(tag,logString);
				break;
			}
		}
		if(( logMode == TweLogMode.FILE) || (logMode == TweLogMode.BOTH)) {
			SimpleDateFormat dateString = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
			Date nowTime = new Date();
			
			String levelString = "";
			switch( logLevel) {
			case DEBUG:
				levelString = "DBG";
				break;
			case INFORMATION:
				// Information lines leave the three-character level column blank.
				levelString = "";
				break;
			case WARNING:
				levelString = "WAR";
				break;
			case ERROR:
				levelString = "ERR";
				break;
			}
			// Each file line is the timestamp, the tag padded on the right to 36 characters, the
			// level padded to 3, a bar, then the text.
			String message = String.format("%s %-36s %-3s | %s", dateString.format(nowTime), tag, levelString, logString);

			if(bufferedWriter == null) {
				return;
			}
			
			try {
				bufferedWriter.write(message);
				bufferedWriter.newLine();
				// Flushing after every line keeps the file complete up to the last call; write
				// failures are ignored.
				bufferedWriter.flush();
			} catch (IOException e) {
			}
		}
	}
	
	public void logDebug(String tag, String formatString, Object... args) {
		logOutput(TweLogLevel.DEBUG, tag, formatString, args);
	}

	public void logInformation(String tag, String formatString, Object... args) {
		logOutput(TweLogLevel.INFORMATION, tag, formatString, args);
	}
	
	public void logWarning(String tag, String formatString, Object... args) {
		logOutput(TweLogLevel.WARNING, tag, formatString, args);
	}

	public void logError(String tag, String formatString, Object... args) {
		logOutput(TweLogLevel.ERROR, tag, formatString, args);
	}
}
