package xml.lexer;

import static org.junit.Assert.assertEquals;
import static xml.lexer.XmlTokenType.*;

import java.io.FilterReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class XmlLexerTest {

    private static List<XmlTokenType> tokens(String text) throws IOException {
        XmlLexer lexer = new XmlLexer(new StringReader(text));
        List<XmlTokenType> tokens = new ArrayList<>();
        XmlTokenType token;
        do {
            token = lexer.nextToken();
            tokens.add(token);
        } while (token != EOF);
        return tokens;
    }

    @Test
    public void tokenizesXmlDocument() throws IOException {
        assertEquals(Arrays.asList(
                        XML_PI_START, XML_PI_TARGET, XML_PI_END,
                        XML_DOCTYPE_START, WHITESPACE, XML_TAG_NAME, XML_DOCTYPE_END,
                        XML_START_TAG_START, XML_TAG_NAME,
                        WHITESPACE, XML_ATTR_NAME, XML_ATTRIBUTE_VALUE_START_DELIMITER,
                        XML_ATTRIBUTE_VALUE_TOKEN, XML_ATTRIBUTE_VALUE_END_DELIMITER,
                        WHITESPACE, XML_ATTR_NAME, XML_ATTRIBUTE_VALUE_START_DELIMITER,
                        XML_ATTRIBUTE_VALUE_TOKEN, XML_ATTRIBUTE_VALUE_END_DELIMITER,
                        XML_TAG_END,
                        XML_DATA_CHARACTERS, WHITESPACE, XML_ENTITY_REF_TOKEN, WHITESPACE, XML_CHAR_ENTITY_REF,
                        XML_COMMENT_START, XML_COMMENT_CHARACTERS, XML_COMMENT_END,
                        XML_END_TAG_START, XML_TAG_NAME, XML_TAG_END,
                        XML_START_TAG_START, XML_TAG_NAME, XML_EMPTY_ELEMENT_END,
                        EOF),
                tokens("<?xml version=\"1.0\"?><!DOCTYPE html>"
                        + "<a href=\"x\" id='y'>T &amp; &#38;<!-- c --></a><br/>"));
    }

    @Test
    public void badCharacterAndConditionalComment() throws IOException {
        assertEquals(Arrays.asList(
                        XML_DOCTYPE_START, WHITESPACE, XML_TAG_NAME, BAD_CHARACTER, XML_DOCTYPE_END, EOF),
                tokens("<!DOCTYPE html\u0001>"));

        assertEquals(Arrays.asList(
                        XML_START_TAG_START, XML_TAG_NAME, XML_TAG_END,
                        XML_START_TAG_START, XML_TAG_NAME, XML_TAG_END,
                        XML_COMMENT_START, XML_CONDITIONAL_COMMENT_START, XML_COMMENT_CHARACTERS,
                        XML_CONDITIONAL_COMMENT_START_END, XML_COMMENT_CHARACTERS,
                        XML_CONDITIONAL_COMMENT_END_START, XML_COMMENT_CHARACTERS,
                        XML_CONDITIONAL_COMMENT_END, XML_COMMENT_END,
                        XML_START_TAG_START, XML_TAG_NAME, WHITESPACE, XML_ATTR_NAME,
                        XML_ATTRIBUTE_VALUE_TOKEN, XML_TAG_END,
                        XML_DATA_CHARACTERS,
                        XML_END_TAG_START, XML_TAG_NAME, XML_TAG_END,
                        XML_END_TAG_START, XML_TAG_NAME, XML_TAG_END,
                        XML_END_TAG_START, XML_TAG_NAME, XML_TAG_END,
                        EOF),
                tokens("<html><body><!--[if IE]><p>old</p><![endif]--><p class=k>Hi</p></body></html>"));

        // a comment may not start with ">", also past the first buffer's worth of text
        List<XmlTokenType> longText = tokens("x\n".repeat(9000) + "<!-->");
        assertEquals(Arrays.asList(XML_COMMENT_START, BAD_CHARACTER, EOF), longText.subList(longText.size() - 3, longText.size()));

        // the same when the reader hands over one character at a time, so the buffer refills before the ">"
        XmlLexer lexer = new XmlLexer(new FilterReader(new StringReader("<!-->")) {
            @Override
            public int read(char[] buffer, int offset, int length) throws IOException {
                return super.read(buffer, offset, Math.min(length, 1));
            }
        });
        assertEquals(XML_COMMENT_START, lexer.nextToken());
        assertEquals(BAD_CHARACTER, lexer.nextToken());
    }
}
