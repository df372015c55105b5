/*
 * Sends request text to a service through ServiceInvokerUtil and returns the reply table, either
 * whole or as one named value; a private parser, run by main on sample text, maps lines holding :=
 * to keys and values.
 */
package renvodor.tool.bidserviceutil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import renvodor.common.util.net.ServiceInvokerUtil;
import renvodor.common.util.net.exception.ServiceInvokerException;

public class ServiceMessageUtil {

	public static Map serviceInvoke(String invokeMsg , String serviceName) throws ServiceInvokerException {
		Hashtable resultMap = new Hashtable();
		resultMap = ServiceInvokerUtil.stringToHashtable(invokeMsg, resultMap);
		// The table returned by invoker, not the one filled from the request, is what the caller
		// receives.
		resultMap = ServiceInvokerUtil.invoker(resultMap);
		return resultMap;
	}

	public static String serviceInvoke(String invokeMsg , String serviceName , String paramName) throws ServiceInvokerException {
		Hashtable resultMap = new Hashtable();
		resultMap = ServiceInvokerUtil.stringToHashtable(invokeMsg, resultMap);
		resultMap = ServiceInvokerUtil.invoker(resultMap);
		// A key absent from the reply yields an empty string rather than null.
		if(resultMap.get(paramName) != null){
			return (String)resultMap.get(paramName);
		}else{
			return "";
		}
	}
	
	private static Map parseResultStr(String resultStr) throws ServiceInvokerException {
		String[] resultStrArray = resultStr.split("\n");
		Map resultMap = new HashMap();
		for(int i = 0 ; i < resultStrArray.length ; i++){
			if (resultStrArray[i].indexOf(":=") != -1){
				// Key is the text before the first colon and value the text after the first equals
				// sign, both trimmed: cc:=s:=da gives cc and s:=da.
				resultMap.put(resultStrArray[i].substring(0,resultStrArray[i].indexOf(":")).trim(),
						resultStrArray[i].substring(resultStrArray[i].indexOf("=") + 1 , resultStrArray[i].length()).trim());
			}
		}
		return resultMap;
	}

	public static void main(String[] args) throws ServiceInvokerException {
		String sampleText = "service :=\n" + 
				"aaaa:=78998\n" + 
				"bb := czz\n" + 
				"cc:=s:=da";
		int count = 0;
		Map resultMap = parseResultStr(sampleText);
		// Counts one per entry, so the sample prints count=4, with entries in HashMap's unfixed
		// order.
		for (Iterator iter = resultMap.entrySet().iterator(); iter.hasNext(); count++) {
			Map.Entry entry = (Map.Entry) iter.next();
			System.out.println(entry.getKey() + "=" + entry.getValue());
		}
		System.out.println("count=" + count);
	}
	

}
