/*
 * Drives the e-ticket card-emulation service by calling processCommandApdu directly, the way a
 * reader's commands reach it, and checks both the response bytes and what reaches the callback.
 * The NFCCardEmulationManager singleton holds the shared state: the callback, the data to send and
 * the on/off switch. These are set before the service is created, and the service reads them per
 * command, so switching off afterwards changes the next answer. The @After method switches
 * emulation off, so a test that fails halfway does not leave the singleton on for the next test.
 */
package net.sytador.qlibrary.nfc.emulation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qlibrary.nfc.SytadorNFC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J41: the HCE service answers a reader's SELECT of the e-ticket AID with the ticket code while
 * card emulation is on, hands "QE" return-data commands to the callback, and answers unknown
 * commands (or anything while off) with 0000.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcHceServiceTest {

    private final NFCCardEmulationManager card = NFCCardEmulationManager.getInstance();

    @After
    public void off() {
        card.off(SytadorNFC.Type.ETICKET);
    }

    @Test
    public void selectGetsTicketAndReturnDataReachesCallback() {
        List<String> received = new ArrayList<>();
        NFCCardEmulationManager.NFCCardEventCallback callback = new NFCCardEmulationManager.NFCCardEventCallback() {
            public void onReceivedData(String command, String response) { received.add(command + ":" + response); }
            public void onSendInfo(String code) { received.add("sent:" + code); }
            public void onError(SytadorNFC.Erorr.Card errorCode, String errorMessage) { received.add("error"); }
            public void onDeactivated(int reason) { }
        };
        card.setNFCCardEventCallback(callback);
        card.setSendData("TICKET-8841");
        card.on(SytadorNFC.Type.ETICKET);
        NfcHceService service = Robolectric.setupService(NfcHceService.class);

        // A SELECT by name: class 00, instruction A4, P1 04 (select by name), P2 00, then the
        // length byte 05 and the five AID bytes.
        byte[] select = SytadorNFC.HexStringToByteArray("00A40400" + "05" + "FA99999992");
        assertArrayEquals(SytadorNFC.ConcatArrays("TICKET-8841".getBytes(StandardCharsets.UTF_8), SytadorNFC.SELECT_OK_SW),
                service.processCommandApdu(select, null));
        assertArrayEquals(SytadorNFC.RETURN_OK_SW,
                service.processCommandApdu(SytadorNFC.BuildReturnData(SytadorNFC.Type.ETICKET, "RDM", "ok-1"), null));
        // Two bytes match neither the SELECT nor the return-data form, so the answer is
        // UNKNOWN_CMD_SW and the callback's onError runs, which adds the "error" entry checked
        // below.
        assertArrayEquals(SytadorNFC.UNKNOWN_CMD_SW, service.processCommandApdu(new byte[]{0x00, 0x01}, null));
        // No looper is idled between the calls, so this exact order shows that each callback runs
        // inside processCommandApdu, in the order the commands came.
        assertEquals(List.of("sent:TICKET-8841", "RDM:ok-1", "error"), received);

        card.off(SytadorNFC.Type.ETICKET);
        // The same SELECT that returned the ticket now gets the unknown-command answer, because
        // the switch is read on every command.
        assertArrayEquals(SytadorNFC.UNKNOWN_CMD_SW, service.processCommandApdu(select, null));
    }
}
