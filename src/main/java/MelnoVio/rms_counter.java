package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one value per name, each in a record store of that name, in its first record.
 */
public class rms_counter {

	static String Get(String name) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			String value = "";
			if (rs.getNumRecords() > 0)
				value = new String(rs.getRecord(1));
			rs.closeRecordStore();
			return value;
		} catch (Exception e) {
			return "";
		}
	}

	static void Set(String name, String value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			byte[] data = value.getBytes();
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception in storing " + name);
		}
	}
}
