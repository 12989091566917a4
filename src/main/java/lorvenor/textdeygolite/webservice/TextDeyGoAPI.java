/*
 * Talks to a plain-text gateway over HTTP GET, with one query-string command per action: login,
 * registration, sending SMS, balance, password reset, feedback, settings and adverts. Each method
 * escapes its inputs with escape plus one of the space helpers, appends a cmdUrl string to
 * baseURL, and trims or unpacks the reply. Seven of them go through
 * ServiceHandler.makeServiceCall; comment, update, myAds and createAdvert open their own
 * HttpURLConnection and share the url and httpurlconnection fields. login fills the static
 * adPhoneNo that getID returns, while sendSMS, updateBalance and balance read the stored
 * credentials from DB.getLoginDetails.
 */
package lorvenor.textdeygolite.webservice;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;

import lorvenor.textdeygolite.activities.SignInActivity;
import lorvenor.textdeygolite.entities.AutoLogin;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.utilities.ToastUtil;

public class TextDeyGoAPI extends Activity{
	
	public  String Message;
	public  String sender;
	public  String sendTos;
	public  String senderEmail; 
	public  String senderPassword4Login; 
	public  String ownerEmail; 
	public  String ownerPassword;
	public  String ownerName;
	public  String ownerPhone;
	public  String adTitle;
	public  String adContent;
	public  String adContact;
	public  String advert;
	public  String senderPassword4Sending;
	public  String advertStrings;
	
	
	/**
	 * Shared by the static and instance methods; each of sendSMS, updateBalance and balance
	 * reloads it from DB.getLoginDetails before use.
	 */
	static AutoLogin autoLogin;

	//Commands
	public String cmdUrlLogin;//command
	public String cmdUrlRegister;//command
	public String cmdUrlForgotPassword;//command
	public String cmdUrlSendMessage;//command
	public String cmdUrlCheckBalance;//command
	public String cmdUrlRecharge;//command
	public String cmdUrlFeedBack; //command
	public String cmdUrlMyAds;
	public String cmdUrlCreateAdvert;
	public String cmdUrlshowAdvert;
	public String cmdUrlforgotPassword;//command
	public String cmdUrlUpdate;//command

	//http connections
	public HttpURLConnection httpCommentConn = null;
	public HttpURLConnection httpLoginConn = null;
	public HttpURLConnection httpRegisterConn = null;
	public HttpURLConnection httpForgotPassConn = null;
	
	public HttpURLConnection httpBalSMSConn = null;
	public HttpURLConnection httpSendSMSConn = null;
	public HttpURLConnection httpMyAdsConn = null;
	public HttpURLConnection httpCreateAdvertConn = null;
	public HttpURLConnection httpUpdateConn = null;
	
	//Input streams
	public InputStream commentStream = null;
	
	public InputStream loginStream = null;
	
	public InputStream registerStream = null;
	
	public InputStream forgotStream = null;
	
	public InputStream balSMSStream = null;
	
	public InputStream sendStream = null;
	
	public InputStream myAdStream = null;
	
	public InputStream createAdvertStream = null;
	
	public InputStream updateStream = null;
	
	
	//==========================================
	//The URl to the web service
	//==========================================
	public String baseURL = "http://sms-gateway.example/q.php?"; 
			
	/**
	 * Overwritten by each of comment, update, myAds and createAdvert, so it holds the URL of the
	 * latest such request.
	 */
	URL url;						 //universal resourse locator
	public HttpURLConnection httpurlconnection = null; 	
	public StringBuffer data1;             //data
	public StringBuffer data2;             //data
	
	//advert id/phone number
	public static String adPhoneNo;
	
	//function to get ad phone No
	
	public String getID(){
		// Null until login has unpacked a reply containing a colon; the field is static, so every
		// instance sees the value from the latest login.
		return adPhoneNo;
	}
	
	//==========================================
	//contains functions 
	//==========================================
	public String sendSMS(String msg,String sendTos,String sndr){
		

		//white spaces are not allowed in url so compress them 
		autoLogin = DB.getLoginDetails();
		String sendSmsStr = null;
		try
		{
			// The username loses its spaces, the token gets %20 for spaces, and sender and message
			// get '+', each after escape has percent-encoded the URL delimiters.
			String eMail = removeSpaces(autoLogin.getUsername());
			String passWord = replaceSpacesWithPercent20(autoLogin.getTokenValue());
			// Recipients are inserted as given, without escaping.
			String numbers = sendTos;
			String senderID = replaceSpacesWithPlus(sndr);
			String message = replaceSpacesWithPlus(msg);
			
			cmdUrlSendMessage = "opt=send&email="+eMail+"&pwd="+passWord+"&to="+numbers+"&sender="+senderID+"&msg="+message;
			
			String urlSendSMS = baseURL+cmdUrlSendMessage;
			// Only the first two characters of the reply are returned, uppercased, as the status
			// for the caller.
			sendSmsStr = new ServiceHandler().makeServiceCall(urlSendSMS, ServiceHandler.GET);
		}
		catch(Exception io)
		{
			io.printStackTrace();
		}
		//a failed request gives "", which the caller shows as a connection error
		if(sendSmsStr == null){
			return "";
		}

    	//format and send the result back to where function was called 
		return sendSmsStr.substring(0, 2).toUpperCase();
	}
	
	
	public String login(String ownerEmail,String ownerPassword)
	{
		String loginStr =null;
		try
		{
			senderEmail = removeSpaces(ownerEmail);
			senderPassword4Login = replaceSpacesWithPercent20(ownerPassword);
			cmdUrlLogin = "opt=login&email="+senderEmail+"&pwd="+senderPassword4Login;
			//open URL
			String UrlLogin = baseURL+cmdUrlLogin;
			loginStr = new ServiceHandler().makeServiceCall(UrlLogin, ServiceHandler.GET);
		}
		catch(Exception io)
		{
			io.printStackTrace();
		}
		String data = null;
		//a failed request gives "", which the caller shows as a connection error
		if(loginStr == null){
			return "";
		}
		//format and send the result back to where function was called
		if(loginStr.equalsIgnoreCase("0")){
			// A bare "0" reply is passed on as it is, without unpacking.
			data = loginStr;
		}else{
			try
			{
				// Splits at the first colon and stores the part after it in adPhoneNo.
				data = unpack(loginStr);
		    }
			catch (Exception e)
			{
			   // A reply with no colon makes unpack throw, so the raw reply is used instead.
			   data = loginStr;
			}
		}
		
		// Every non-empty result is lowercased, whichever branch produced it.
		data = data.toLowerCase();
		return data;
	}
	
	/**
	 * Example: "1:555" returns "1" and sets adPhoneNo to "555"; with no colon indexOf gives -1 and
	 * substring(0, -1) throws.
	 */
	public String unpack(String data)
	{
		int index;
		String login;
		index = data.indexOf(':');
		login = data.substring(0, index);
		adPhoneNo = data.substring(index+1,data.length());
		return login;
		
	}
	/**
	 * Example: "x:250" gives "250"; with no colon indexOf is -1, so the whole string comes back.
	 */
	public String unpackBal(String data)
	{
		int index;
		String bal;
		index = data.indexOf(':');
		bal = data.substring(index+1,data.length());
		return bal;
		
	}
	/**
	 * Returns the raw reply untrimmed; a failed request or any exception leaves null, which is
	 * returned as is. The escaped values stay in the owner fields afterwards.
	 */
	public String register(String ownerEmail,String ownerName,String ownerPassword
			               ,String ownerPhone,String country,String state){
		String regStr =null;
		try
		{
			this.ownerEmail = removeSpaces(ownerEmail);
			this.ownerName = replaceSpacesWithPercent20(ownerName);
			this.ownerPassword = replaceSpacesWithPercent20(ownerPassword);
			// The phone number goes into the URL without escaping.
			this.ownerPhone = ownerPhone;
			String adCountry = replaceSpacesWithPercent20(country);
			String adState = replaceSpacesWithPercent20(state);
			
			
			cmdUrlRegister = "opt=reg&email="+this.ownerEmail+"&pwd="+this.ownerPassword+"&fullname="+this.ownerName
							+"&phone="+this.ownerPhone+"&country="+adCountry+"&state="+adState;
			
			//open URL
			String UrlRegister = baseURL+cmdUrlRegister;
			regStr = new ServiceHandler().makeServiceCall(UrlRegister, ServiceHandler.GET);
		}
		catch(Exception e)
		{
		}
		return regStr;
	}
	
	/**
	 * Sends the stored phone ID to the displayad command and ignores the reply.
	 */
	public static void updateBalance(){
        	autoLogin = DB.getLoginDetails();
            String adURL = "http://sms-gateway.example/q.php?opt=displayad&uid="+autoLogin.getPhoneID();
            new ServiceHandler().makeServiceCall(adURL, ServiceHandler.GET);
	}
	
	/**
	 * Fires a request at a fixed external URL and ignores the reply.
	 */
	public static void clickAD(){
		
        String adURL = "http://click.buzzcity.net/click.php?partnerid=YOUR_PARTNER_ID&label=ns";
        new ServiceHandler().makeServiceCall(adURL, ServiceHandler.GET);
}
	public String balance(){
		//check balance 
		String balStr = null;
        autoLogin = DB.getLoginDetails();
        try
		{
        	// The stored phone ID, not an email, goes in the email parameter.
        	cmdUrlCheckBalance = "opt=bal&email="+autoLogin.getPhoneID();
			//open URL
        	String urlBal = baseURL+cmdUrlCheckBalance;
			balStr = new ServiceHandler().makeServiceCall(urlBal, ServiceHandler.GET);
			// If the call gave null, unpackBal throws, the catch swallows it and balStr stays
			// null, so the method returns "".
			balStr = unpackBal(balStr);
		}
		catch(Exception e)
		{
			
		}
		return balStr == null ? "" : balStr.toUpperCase();
	}
	public String forgotPassword(String email){
		
		String forgotStr = null;
		
		String forgottenmail = removeSpaces(email);
		try
		{
			cmdUrlforgotPassword ="opt=forgot&email="+forgottenmail;
			//open URL
			String urlForgot = baseURL+cmdUrlforgotPassword;
			forgotStr = new ServiceHandler().makeServiceCall(urlForgot, ServiceHandler.GET);
			// The whole reply is toasted on the sign-in screen before being trimmed.
			ToastUtil.makeLongToast(forgotStr, SignInActivity.SIGNIN_ACTIVITY);
		}catch(Exception io){
			io.printStackTrace();
		}
		if(forgotStr == null){
			return "";
		}
		// Only the first character, uppercased, is returned as the status.
		return forgotStr.substring(0, 1).toUpperCase();
	}
	
/**
 * Splits at the first '~' into two parts; example: "a~b~c" gives "a" and "b~c". The input must
 * contain '~', since otherwise substring(0, -1) throws.
 */
public static Vector<String> split(String string) {
   Vector<String> vector= new Vector<String>();
    int index = string.indexOf('~');
    vector.add(string.substring(0,index));
    vector.add(string.substring(index+1,string.length()));
    return vector;
  }

/**
 * Reads the reply itself instead of using ServiceHandler: characters are read one by one, line
 * breaks are dropped, and any failure returns whatever was read so far, or an empty string if
 * nothing was.
 */
public String comment(String opinionEmail,String commentField){
	
	String opEmail = removeSpaces(opinionEmail);
	String comField = replaceSpacesWithPlus(commentField);
	
	StringBuffer data =new StringBuffer();
	try
	{
		
		cmdUrlFeedBack = "opt=com&email="+opEmail+"&com="+comField;
		url = new URL (baseURL+cmdUrlFeedBack);
		
		URLConnection urlconnection = url.openConnection();
		//used to cast a url connection as an http url connection 
		httpurlconnection = (HttpURLConnection) urlconnection;
		// A read that stalls for 10 seconds throws and ends the method with the text gathered so
		// far.
		httpurlconnection.setReadTimeout(10000);
		BufferedReader br = new BufferedReader (new InputStreamReader(httpurlconnection.getInputStream()));

        int cr;
        while ( (cr= br.read()) !=-1){
        	// Line breaks are skipped, so a multi-line reply comes back joined on one line.
        	if((char) cr != '\n'){
        		data.append((char)cr);	
        	}
         } 
        br.close();
	}
	catch(Exception e)
	{
		
	}
	return data.toString();
	}

//===========================================================================================
//==========================================
//utilities
//==========================================
//Percent-encodes what would end or split a value in the URL (&, #, %, = ...); spaces and line
//breaks stay for the helpers below
static String escape(String s){
	// URLEncoder.encode turns spaces into '+' and a real '+' into %2B; the replaces turn the
	// spaces back and restore %0A to a line break. Example: "a b&c" becomes "a b%26c".
	return URLEncoder.encode(s).replace("+", " ").replace("%0A", "\n");
}
//Remove and replace white spaces in String
public String replaceSpacesWithPlus(String s){
	
	// Each space or line break is swapped for a single '+', so the length never changes and i
	// stays valid; example: "a b%26c" becomes "a+b%26c".
	StringBuffer str = new StringBuffer(escape(s));
	for(int i=0;i<str.length(); i++){
		if(str.charAt(i) == ' ')
		{
		  str.deleteCharAt(i);
		  str.insert(i, '+');
		}
		// Checked after the space test at the same index; a space just swapped is now '+' and
		// doesn't match here.
		if(str.charAt(i) == '\n')
		{
		  str.deleteCharAt(i);
		  str.insert(i, '+');
		}	
	}
	return str.toString();
}
public String replaceSpacesWithPercent20(String s){

	StringBuffer str = new StringBuffer(escape(s));
	for(int i=0;i<str.length(); i++){
		if(str.charAt(i) == ' ')
		{
		  str.deleteCharAt(i);
		  // Inserting three characters leaves i on the '%', and the next passes check '2' and '0',
		  // so the inserted text is never taken for a space; line breaks are left untouched.
		  str.insert(i, "%20");
		}
	}
	return str.toString();
	}

public String removeSpaces(String s){
	// Example: "a b%26c" after escape becomes "ab%26c".
	StringBuffer str = new StringBuffer(escape(s));
	for(int i=0;i<str.length(); i++){
		if(str.charAt(i) == ' ')
		{
		  str.deleteCharAt(i);
		  //recheck the character that moved into this position
		  i--;
		}
	}
	return str.toString();
}

/**
 * Unlike the other helpers it doesn't call escape, and it deletes every '+'; decrementing i
 * rechecks the character that slid into the gap.
 */
public static String removePlus(String s){
	Log.d("", "Formatting . . ." + s);
	StringBuffer str = new StringBuffer(s);
	for (int i = 0; i < str.length(); i++) {
		if (str.charAt(i) == '+') str.deleteCharAt(i--);
	}
		return str.toString();
	}
//==========================================
//Setters and getters
//==========================================
public String getSendTos() {
	return sendTos;
}


public String getSenderEmail() {
	return senderEmail;
}


public void setSenderEmail(String senderEmail) {
	this.senderEmail = senderEmail;
}


/**
 * Returns the login password as escaped by login, not the raw value.
 */
public String getSenderPassword() {
	return senderPassword4Login;
}


public void setSenderPassword(String senderPassword) {
	this.senderPassword4Login = senderPassword;
}


public String getOwnerEmail() {
	return ownerEmail;
}


public void setOwnerEmail(String ownerEmail) {
	this.ownerEmail = ownerEmail;
}


public String getOwnerPassword() {
	return ownerPassword;
}


public void setOwnerPassword(String ownerPassword) {
	this.ownerPassword = ownerPassword;
}


public String getOwnerName() {
	return ownerName;
}


public void setOwnerName(String ownerName) {
	this.ownerName = ownerName;
}


public String getOwnerPhone() {
	return ownerPhone;
}


public void setOwnerPhone(String ownerPhone) {
	this.ownerPhone = ownerPhone;
}


public String getBaseURL() {
	return baseURL;
}


public void setBaseURL(String baseURL) {
	this.baseURL = baseURL;
}


public String getCmdUrlLogin() {
	return cmdUrlLogin;
}


public void setCmdUrlLogin(String cmdUrlLogin) {
	this.cmdUrlLogin = cmdUrlLogin;
}


public String getCmdUrlSendMessage() {
	return cmdUrlSendMessage;
}


public void setCmdUrlSendMessage(String cmdUrlSendMessage) {
	this.cmdUrlSendMessage = cmdUrlSendMessage;
}


public String getCmdUrlCheckBalance() {
	return cmdUrlCheckBalance;
}


public void setCmdUrlCheckBalance(String cmdUrlCheckBalance) {
	this.cmdUrlCheckBalance = cmdUrlCheckBalance;
}


public String getCmdUrlRecharge() {
	return cmdUrlRecharge;
}


public void setCmdUrlRecharge(String cmdUrlRecharge) {
	this.cmdUrlRecharge = cmdUrlRecharge;
}


public String getSender() {
	return sender;
}


public void setSender(String sender) {
	this.sender = sender;
}


public String getCmdUrlRegister() {
	return cmdUrlRegister;
}


public void setCmdUrlRegister(String cmdUrlRegister) {
	this.cmdUrlRegister = cmdUrlRegister;
}
/**
 * Same read-by-hand pattern as comment; the reply is uppercased, and phoneID goes into the URL
 * unescaped.
 */
public String update(String country,String state,String phoneID){
	StringBuffer data =new StringBuffer();
	try
	{
		
		String adCountry = replaceSpacesWithPercent20(country);
		String adState = replaceSpacesWithPercent20(state);
		
		cmdUrlUpdate = "opt=settings&uid="+phoneID+"&country="+adCountry+"&state="+adState;
		url = new URL (baseURL+cmdUrlUpdate);
		
		URLConnection urlconnection = url.openConnection();
		//used to cast a url connection as an http url connection 
		httpurlconnection = (HttpURLConnection) urlconnection;
		httpurlconnection.setReadTimeout(10000);
		BufferedReader br = new BufferedReader (new InputStreamReader(httpurlconnection.getInputStream()));

        int cr;
        while ( (cr= br.read()) !=-1){
        	if((char) cr != '\n'){
        		data.append((char)cr);	
        	}
         } 
        br.close();
	}
	catch(Exception e)
	{
		
	}
	return data.toString().toUpperCase();
	
	}
/**
 * Calls a separate script rather than baseURL, with only the phone ID as parameter; the reply is
 * read as in comment and uppercased.
 */
public String myAds(String phoneID){
	StringBuffer data =new StringBuffer();
	try
	{
		
		cmdUrlMyAds = "http://sms-gateway.example/adana.php?uid="+phoneID;
		url = new URL (cmdUrlMyAds);
		URLConnection urlconnection = url.openConnection();
		//used to cast a url connection as an http url connection 
		httpurlconnection = (HttpURLConnection) urlconnection;
		httpurlconnection.setReadTimeout(10000);
		BufferedReader br = new BufferedReader (new InputStreamReader(httpurlconnection.getInputStream()));

        int cr;
        while ( (cr= br.read()) !=-1){
        	if((char) cr != '\n'){
        		data.append((char)cr);	
        	}
         } 
        br.close();
	}
	catch(Exception e)
	{
		
	}
	return data.toString().toUpperCase();
	
	}

/**
 * Escapes title, content, contact, country and state with %20 for spaces, sends the phone ID in
 * the email parameter, and returns the uppercased reply read as in comment.
 */
public String createAdvert(String title,String content,String contact,String phoneID,String country,String state){
	StringBuffer data =new StringBuffer();
	try
	{
		String adTitle = replaceSpacesWithPercent20(title);
		String adContent = replaceSpacesWithPercent20(content);
		String adContact = replaceSpacesWithPercent20(contact);
		String adCountry = replaceSpacesWithPercent20(country);
		String adState = replaceSpacesWithPercent20(state);
		cmdUrlCreateAdvert = "opt=createad&name="+adTitle+"&content="+adContent+"&contact="+adContact+"&email="+phoneID+"&country="+adCountry+"&state="+adState;
		url = new URL (baseURL+cmdUrlCreateAdvert);
		
		URLConnection urlconnection = url.openConnection();
		//used to cast a url connection as an http url connection 
		httpurlconnection = (HttpURLConnection) urlconnection;
		httpurlconnection.setReadTimeout(10000);
		BufferedReader br = new BufferedReader (new InputStreamReader(httpurlconnection.getInputStream()));

        int cr;
        while ( (cr= br.read()) !=-1){
        	if((char) cr != '\n'){
        		data.append((char)cr);	
        	}
         } 
        br.close();
	}
	catch(Exception e)
	{
		
	}
	return data.toString().toUpperCase();
	
	}
}
