/*
 * Keeps the app's privacy policy as one constant HTML string and turns it into styled text for
 * display. The text is written as separate paragraphs, each an HTML element followed by a newline.
 * HTML parsing folds newlines and the spaces around them into single spaces, so the visible layout
 * comes only from the p, br, strong, ul and li tags, and the newlines only keep the source
 * readable. fromHtml is the only conversion path, so callers always receive Spanned text whose
 * bold headings come from the strong tags rather than from plain text formatting.
 */
package common;

import android.text.Html;
import android.text.Spanned;

/** The privacy policy. */
public final class PolicyText {
    /**
     * Every piece is a string literal joined with +, so the whole right-hand side is a constant
     * expression. Java evaluates it once, and classes that read PolicyText.HTML get the finished
     * text inlined. A change to the wording therefore reaches those classes only when they are
     * rebuilt too. Straight double quotes inside the markup must stay escaped for the Java
     * literal, while the curly quotes in the prose need no escaping. Headings follow one pattern,
     * a strong inside a p, and sections are separated by br lines, so a new section should copy
     * that pattern to look like the others.
     */
    public static final String HTML =
            "<p>Sample Studio built the Demo app as a Free app. This SERVICE is provided by Sample Studio at no cost and is intended for use as is.</p> \n" +
            "<p>This page is used to inform visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.</p> \n" +
            "<p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect is used for providing and improving the Service. I will not use or share your information with anyone except as described in this Privacy Policy. </p> \n" +
            "<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which are accessible at Demo unless otherwise defined in this Privacy Policy.</p> \n" +
            "<br>\n" +
            "<p><strong>Information Collection and Use</strong></p> \n" +
            "<p>For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information, including but not limited to Sample Studio application. The information that I request will be retained on your device and is not collected by me in any way.</p> \n" +
            "<p>The app does use third-party services that may collect information used to identify you.</p> \n" +
            "<p>Link to the privacy policy of third-party service providers used by the app</p> \n" +
            "<li><a href=\\\"https://www.google.com/policies/privacy/\\\" target=\\\"_blank\\\" rel=\\\"noopener noreferrer\\\">Google Play Services</a></li>\n" +
            "<li><a href=\\\"https://firebase.google.com/policies/analytics\\\" target=\\\"_blank\\\" rel=\\\"noopener noreferrer\\\">Google Analytics for Firebase</a></li>\n" +
            "<li><a href=\\\"https://firebase.google.com/support/privacy/\\\" target=\\\"_blank\\\" rel=\\\"noopener noreferrer\\\">Firebase Crashlytics</a></li>\n" +
            "<br>\n" +
            "<p><strong>Log Data</strong></p> \n" +
            "<p>I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third-party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol (“IP“) address, device name, operating system version, the configuration of the app when utilizing my Service, the time and date of your use of the Service, and other statistics.</p> \n" +
            "<br>\n" +
            "<p><strong>Cookies</strong></p> \n" +
            "<p>Cookies are files with a small amount of data that are commonly used as anonymous unique identifiers. These are sent to your browser from the websites that you visit and are stored on your device\\\\'s internal memory.</p> \n" +
            "<p>This Service does not use these “cookies“ explicitly. However, the app may use third-party code and libraries that use “cookies“ to collect information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.</p> \n" +
            "<br>\n" +
            "<p><strong>Service Providers</strong></p> \n" +
            "<p>I may employ third-party companies and individuals due to the following reasons:</p> \n" +
            "<ul><li>To facilitate our Service;</li> <li>To provide the Service on our behalf;</li> <li>To perform Service-related services; or</li> <li>To assist us in analyzing how our Service is used.</li></ul> \n" +
            "<p>I want to inform users of this Service that these third parties have access to their Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.</p> \n" +
            "<br>\n" +
            "<p><strong>Security</strong></p> \n" +
            "<p>I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.</p> \n" +
            "<br>\n" +
            "<p><strong>Links to Other Sites</strong></p> \n" +
            "<p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.</p> \n" +
            "<br>\n" +
            "<p><strong>Children's Privacy</strong></p> \n" +
            "<p>These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13 years of age. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do the necessary actions.</p>\n" +
            "<br>\n" +
            "<p><strong>Changes to This Privacy Policy</strong></p> \n" +
            "<p>I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page.</p> \n" +
            "<p>This policy is effective as of 2023-02-27</p> \n" +
            "<br>\n" +
            "<p><strong>Contact Us</strong></p> \n" +
            "<p>If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me at contact@studio.example</p>";

    /** The policy as Spanned, for API 24 and up. */
    public static Spanned fromHtml() {
        // Legacy mode separates block elements such as p with blank lines, matching how the older
        // single-argument fromHtml laid text out. Html.fromHtml skips tags it does not handle but
        // keeps their text. Each call parses the whole string again and returns a new Spanned, so
        // a caller that shows the policy repeatedly can keep the returned value rather than
        // calling again.
        return Html.fromHtml(HTML, Html.FROM_HTML_MODE_LEGACY);
    }
}
