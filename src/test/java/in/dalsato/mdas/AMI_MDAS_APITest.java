/*
 * Starts the script stubs/gsm_modem.py once for the whole class, then calls each job of
 * AMI_MDAS_API and checks both the returned code and the SMS the script took. The script writes
 * each SMS it takes as a line "number command" on its standard output, which every test reads
 * through the shared modemSent reader. Lines are read in send order, so each test must read every
 * SMS it sends, or the next test reads a line that isn't its own. A send made before the script
 * starts gives the no-modem case.
 */
package in.dalsato.mdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.dalsato.params.ModemConfigurationParams;
import in.dalsato.params.ModemStatusParams;
import in.dalsato.params.OnDemandParams;
import in.dalsato.params.POTANotificationParams;
import in.dalsato.params.SendConfigurationParams;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs each job of the library against the GSM modem stand-in, stubs/gsm_modem.py,
 * and checks the codes returned and each SMS that the modem took.
 */
public class AMI_MDAS_APITest
{
	/**
	 * Shared by all tests; the script lives from startModem to stopModem.
	 */
	static Process modem;
	static BufferedReader modemSent;
	/**
	 * Return code of the one send made before the script exists, checked later by noModemGives2.
	 */
	static int sentWithoutModem;
	/**
	 * JUnit 4 builds a new test instance for each test method, so each test gets a fresh API
	 * object while the modem and reader stay shared.
	 */
	AMI_MDAS_API api = new AMI_MDAS_API();

	/**
	 * Runs once, before any test, so the no-modem send happens while the port path is still
	 * absent.
	 */
	@BeforeClass
	public static void startModem() throws Exception
	{
		// The script is given this path to create, and the property below makes CommPortIdentifier
		// list only it.
		Path link = Paths.get("target", "gsm-modem").toAbsolutePath();
		// A link left by an earlier run would let the first send find a port, so it is removed.
		Files.deleteIfExists(link);
		System.setProperty("javax.comm.ports", link.toString());
		// no modem yet: the singleton finds no port at its first call
		sentWithoutModem = new SendSMS().sendSMS("$M00REPT", "9000000000");
		modem = new ProcessBuilder("python3", "stubs/gsm_modem.py", link.toString())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		modemSent = new BufferedReader(new InputStreamReader(modem.getInputStream()));
		// Waits at most 100 × 100 ms = 10 s for the script to create the link; NOFOLLOW_LINKS
		// tests the link itself rather than its target. On timeout the loop just ends and setup
		// goes on.
		for (int i = 0; i < 100 && !Files.exists(link, LinkOption.NOFOLLOW_LINKS); i++)
		{
			Thread.sleep(100);
		}
		// the port is looked for again, then opened once, for every test
		SerialPort_Communication.getInstance();
	}

	@AfterClass
	public static void stopModem()
	{
		modem.destroy();
	}

	private void assertSent(String mobilenumber, String command) throws IOException
	{
		// readLine blocks until the script writes a line, so an SMS that never reaches it makes
		// the test hang rather than fail.
		assertEquals(mobilenumber + " " + command, modemSent.readLine());
	}

	@Test
	public void mdasTestSendsItsSMS() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on so every println reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try
		{
			test.MDASTest.main(new String[0]);
		} finally
		{
			// Restored in finally so a throwing main leaves System.out working for later tests.
			System.setOut(out);
		}
		// The captured output is the failure message, so a miss shows what main printed.
		assertTrue(printed.toString(), printed.toString().contains("Result for Send Configuration :0"));
		assertSent("9000000001", "Hello, How r U?");
	}

	@Test
	public void sendRepeatData() throws Exception
	{
		assertEquals(0, api.sendRepeatData("9000000011", "M11"));
		assertSent("9000000011", "$M11REPT");
	}

	@Test
	public void setModemStatus() throws Exception
	{
		assertEquals(0, api.setModemStatus(0, "9000000021", "M21"));
		assertSent("9000000021", "$M21FN0");
		assertEquals(0, api.setModemStatus(1, "9000000021", "M21"));
		assertSent("9000000021", "$M21FN6");
		assertEquals(0, api.setModemStatus(2, "9000000021", "M21"));
		assertSent("9000000021", "$M21RST");
		assertEquals(0, api.setModemStatus(3, "9000000021", "M21"));
		// Action code 3 is outside 0 to 2 and gives "$$$" instead of a command.
		assertSent("9000000021", "$$$");

		List<ModemStatusParams> modems = new ArrayList<ModemStatusParams>();
		for (int action = 0; action < 3; action++)
		{
			ModemStatusParams data = new ModemStatusParams();
			// For action 1 this builds "9000000031" with id "M31", expected below as "$M31FN6".
			data.setMobilenumber("900000003" + action);
			data.setUniqueId("M3" + action);
			data.setActionToDo(action);
			modems.add(data);
		}
		// Map.equals compares entries only, so the API may return any Map type.
		assertEquals(Map.of("9000000030", 0, "9000000031", 0, "9000000032", 0), api.setModemStatus(modems));
		assertSent("9000000030", "$M30FN0");
		assertSent("9000000031", "$M31FN6");
		assertSent("9000000032", "$M32RST");
	}

	@Test
	public void get_MODEM_ConfigurationFile() throws Exception
	{
		assertEquals(0, api.get_MODEM_ConfigurationFile("9000000041", "M41"));
		assertSent("9000000041", "$M41RDCFG");

		assertEquals(Map.of("9000000042", 0, "9000000043", 0), api.get_MODEM_ConfigurationFile(
				new String[] { "9000000042", "9000000043" }, new String[] { "M42", "M43" }));
		assertSent("9000000042", "$M42RDCFG");
		assertSent("9000000043", "$M43RDCFG");

		ModemConfigurationParams data = new ModemConfigurationParams();
		data.setMobilenumber("9000000044");
		data.setUniqueId("M44");
		assertEquals(Map.of("9000000044", 0), api.get_MODEM_ConfigurationFile(List.of(data)));
		assertSent("9000000044", "$M44RDCFG");
	}

	@Test
	public void send_OnDemandData_Request() throws Exception
	{
		assertEquals(0, api.send_OnDemandData_Request("9000000051", "CD", 3, "M51"));
		assertSent("9000000051", "$M51DPCD3");
		assertEquals(0, api.send_OnDemandData_Request("9000000051", "LS", 7, "M51"));
		assertSent("9000000051", "$M51DPLS7");
		// For IP and TD the day count is dropped and 0 is sent, as the expected "$M51DPIP0" shows.
		assertEquals(0, api.send_OnDemandData_Request("9000000051", "IP", 7, "M51"));
		assertSent("9000000051", "$M51DPIP0");
		assertEquals(0, api.send_OnDemandData_Request("9000000051", "TD", 7, "M51"));
		assertSent("9000000051", "$M51DPTD0");
		assertEquals(0, api.send_OnDemandData_Request("9000000051", "XX", 7, "M51"));
		assertSent("9000000051", "$$$");

		assertEquals(Map.of("9000000052", 0, "9000000053", 0, "9000000059", 0), api.send_OnDemandData_Request(
				new String[] { "9000000052", "9000000053", "9000000059" }, new String[] { "LS", "IP", "XX" },
				new int[] { 5, 5, 5 }, new String[] { "M52", "M53", "M59" }));
		assertSent("9000000052", "$M52DPLS5");
		assertSent("9000000053", "$M53DPIP0");
		assertSent("9000000059", "$$$");

		List<OnDemandParams> onDemand = new ArrayList<OnDemandParams>();
		for (String type : new String[] { "CD", "TD", "XX" })
		{
			OnDemandParams data = new OnDemandParams();
			// size() is read before add, giving suffixes 4, 5, 6: "9000000054" for CD,
			// "9000000055" for TD, "9000000056" for XX.
			data.setMobilenumber("900000005" + (onDemand.size() + 4));
			data.setUniqueId("M5" + (onDemand.size() + 4));
			data.setMeterDataType(type);
			data.setNumber_of_loadsurvey_days(2);
			onDemand.add(data);
		}
		assertEquals(Map.of("9000000054", 0, "9000000055", 0, "9000000056", 0),
				api.send_OnDemandData_Request(onDemand));
		assertSent("9000000054", "$M54DPCD2");
		assertSent("9000000055", "$M55DPTD0");
		assertSent("9000000056", "$$$");

		// current data
		assertEquals(0, api.send_OnDemandData_Request("9000000056", "M56"));
		assertSent("9000000056", "$M56DPCD");
		assertEquals(Map.of("9000000057", 0, "9000000058", 0), api.send_OnDemandData_Request(
				new String[] { "9000000057", "9000000058" }, new String[] { "M57", "M58" }));
		assertSent("9000000057", "$M57DPCD");
		assertSent("9000000058", "$M58DPCD");
	}

	@Test
	public void send_Notification_For_POTA() throws Exception
	{
		// The date string is appended as given after POTA.
		assertEquals(0, api.send_Notification_For_POTA("9000000061", "15", "M61"));
		assertSent("9000000061", "$M61POTA15");

		POTANotificationParams data = new POTANotificationParams();
		data.setMobilenumber("9000000062");
		data.setUniqueId("M62");
		data.setDate("28");
		assertEquals(Map.of("9000000062", 0), api.send_Notification_For_POTA(List.of(data)));
		assertSent("9000000062", "$M62POTA28");
	}

	@Test
	public void sendConfigurationSMS() throws Exception
	{
		assertEquals(0, api.sendConfigurationSMS("9000000071", "M71"));
		assertSent("9000000071", "$M71CONFIG");

		SendConfigurationParams data = new SendConfigurationParams();
		data.setMobilenumber("9000000072");
		data.setUniqueId("M72");
		assertEquals(Map.of("9000000072", 0), api.sendConfigurationSMS(List.of(data)));
		assertSent("9000000072", "$M72CONFIG");

		assertEquals(Map.of("9000000073", 0, "9000000074", 0), api.sendConfigurationSMS(
				new String[] { "9000000073", "9000000074" }, new String[] { "M73", "M74" }));
		assertSent("9000000073", "$M73CONFIG");
		assertSent("9000000074", "$M74CONFIG");
	}

	@Test
	public void noModemGives2()
	{
		assertEquals(2, sentWithoutModem);
	}

	@Test
	public void numberRefusedByTheModemGives2()
	{
		// An empty number gives 2, the same code as a send with no modem.
		assertEquals(2, api.sendConfigurationSMS("", "M81"));
	}

	@Test
	public void currentDateAndTimeInMinutes()
	{
		// Whole minutes since the epoch; the bounds are taken before and after the call, so a
		// minute that ticks over during the call still passes.
		long before = System.currentTimeMillis() / 60000;
		long minutes = API_Utillities.get_CurrentDate_and_Time();
		assertTrue(before <= minutes && minutes <= System.currentTimeMillis() / 60000);
	}
}
