package ru.syvitix.vkmusic.job;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DownloadJobTest {

    @Test
    public void fileNamesLoseTheCharactersFileSystemsRejectAndStayShort() {
        assertEquals("AC_DC - T.N.T.", DownloadJob.safeFileName("AC/DC - T.N.T."));
        assertEquals("a_b_c__d_e_f_g_h", DownloadJob.safeFileName("a:b*c?\"d<e>f|g\\h"));
        assertEquals(120, DownloadJob.safeFileName(new String(new char[200]).replace('\0', 'x')).length());
    }
}
