package xml.lexer;

import java.io.IOException;
import java.io.Reader;

public class XmlLexer {
    public static final int[] charBlockMap;
    public static final int[] charClassTable;
    public static final int[] acceptActions;
    public static final int[] stateRowOffsets;
    public static final int[] transitions;
    public static final String[] errorMessages;
    public static final int[] stateFlags;

    // The tables are stored run-length encoded as (count, value) character pairs.
    static {
        int[] blockMap = new int[4352];
        int offset = 0;
        int index = 0;
        while (offset < 302) {
            int count = "".charAt(offset++);
            char value = "".charAt(offset++);
            do {
                blockMap[index++] = value;
                count--;
            } while (count > 0);
        }
        charBlockMap = blockMap;

        int[] classTable = new int[27648];
        offset = 0;
        index = 0;
        while (offset < 2594) {
            int count = "".charAt(offset++);
            char value = "".charAt(offset++);
            do {
                classTable[index++] = value;
                count--;
            } while (count > 0);
        }
        charClassTable = classTable;

        int[] actions = new int[121];
        offset = 0;
        index = 0;
        while (offset < 136) {
            int count = "".charAt(offset++);
            char value = "".charAt(offset++);
            do {
                actions[index++] = value;
                count--;
            } while (count > 0);
        }
        acceptActions = actions;

        // Row offsets are stored as two 16-bit halves per entry.
        int[] rowOffsets = new int[121];
        index = 0;
        for (offset = 0; offset < 242; offset += 2) {
            rowOffsets[index++] = "".charAt(offset) << 16 | "".charAt(offset + 1);
        }
        stateRowOffsets = rowOffsets;

        // Transition values are stored shifted by one so that -1 fits.
        int[] trans = new int[4100];
        offset = 0;
        index = 0;
        while (offset < 1082) {
            int count = "".charAt(offset++);
            int value = "".charAt(offset++) - 1;
            do {
                trans[index++] = value;
                count--;
            } while (count > 0);
        }
        transitions = trans;

        errorMessages = new String[]{"", "", ""};

        int[] flags = new int[121];
        offset = 0;
        index = 0;
        while (offset < 118) {
            int count = "".charAt(offset++);
            char value = "".charAt(offset++);
            do {
                flags[index++] = value;
                count--;
            } while (count > 0);
        }
        stateFlags = flags;
    }

    public XmlTokenType nextToken()
            throws IOException {
        XmlTokenType attrValueStartDelimiter = XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER;
        XmlTokenType attrValueToken = XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN;

        XmlTokenType tagName = XmlTokenType.XML_TAG_NAME;
        XmlTokenType whitespace = XmlTokenType.WHITESPACE;
        XmlTokenType commentCharacters = XmlTokenType.XML_COMMENT_CHARACTERS;
        XmlTokenType badCharacter = XmlTokenType.BAD_CHARACTER;

        int zzLength = bufferFill;
        char[] zzBufferArray = buffer;
        int[] zzTransL = transitions;
        int[] zzRowMapL = stateRowOffsets;
        int[] zzAttrL = stateFlags;
        while (true) {
            int resume = cursor;

            charOffset += resume - tokenStart;
            boolean sawCR = false;
            for (int p = tokenStart; p < resume;) {
                int c = Character.codePointAt(zzBufferArray, p, resume);
                int len = Character.charCount(c);
                p += len;
                switch (c) {
                    case '\n':
                        if (sawCR) {
                            sawCR = false;
                        } else {
                            lineNumber++;
                            columnNumber = 0;
                        }
                        continue;
                    case '\u000B':
                    case '\f':
                        lineNumber++;
                        columnNumber = 0;
                        break;
                    case '\r':
                        lineNumber++;
                        columnNumber = 0;
                        sawCR = true;
                        continue;
                    case '\u0085':
                    case '\u2028':
                    case '\u2029':
                        lineNumber++;
                        columnNumber = 0;
                        break;
                    default:
                        columnNumber += len;
                        break;
                }
                sawCR = false;
            }

            // A CR ending the previous token followed by a LF counts as a single line break.
            if (sawCR) {
                boolean isNewline;
                if (resume < zzLength) {
                    isNewline = zzBufferArray[resume] == '\n';
                } else if (!atEof) {
                    boolean isEOF = fillBuffer();
                    zzLength = bufferFill;
                    resume = cursor;
                    zzBufferArray = buffer;
                    isNewline = !isEOF && zzBufferArray[resume] == '\n';
                } else {
                    isNewline = false;
                }

                if (isNewline) {
                    lineNumber--;
                }
            }

            tokenStart = resume;
            anchor = resume;

            int zzAction = initialStates[lexState];
            state = zzAction;
            if ((zzAttrL[zzAction] & 0x1) != 1) {
                zzAction = -1;
            }
            int aLen = -1;
            int zzLookAhead_base = resume;
            int i = resume;
            while (true) {
                if (i >= zzLength) {
                    if (atEof) {
                        i = zzLookAhead_base;
                        break;
                    }
                    anchor = i;
                    cursor = zzLookAhead_base;
                    boolean isEOF = fillBuffer();

                    i = anchor;
                    zzLookAhead_base = cursor;
                    zzBufferArray = buffer;
                    zzLength = bufferFill;
                    if (isEOF) {
                        i = zzLookAhead_base;
                        break;
                    }
                    aLen = Character.codePointAt(zzBufferArray, i, zzLength);
                    i += Character.charCount(aLen);
                } else {
                    aLen = Character.codePointAt(zzBufferArray, i, zzLength);
                    i += Character.charCount(aLen);
                }

                int z = zzRowMapL[state];
                int aInput = aLen & 0xFF;
                int zzNext = zzTransL[z + ((aInput == aLen) ? charClassTable[aInput] : (charClassTable[charBlockMap[aLen >> 8] | aInput]))];
                if (zzNext == -1) {
                    i = zzLookAhead_base;
                    break;
                }
                state = zzNext;
                int zzAttributes = zzAttrL[zzNext];
                if ((zzAttributes & 0x1) != 1) {
                    aLen = -1;
                    continue;
                }
                zzAction = zzNext;
                if ((zzAttributes & 0x8) != 8) {
                    zzLookAhead_base = i;
                    aLen = -1;
                    continue;
                }
                break;
            }

            cursor = i;

            if (aLen == -1 &&
                    tokenStart == anchor) {
                atEof = true;
                return XmlTokenType.EOF;
            }

            if (zzAction >= 0) zzAction = acceptActions[zzAction];
            switch (zzAction) {


                case 1:
                    return XmlTokenType.XML_DATA_CHARACTERS;


                case 2:
                    return XmlTokenType.XML_PI_TARGET;


                case 3:
                    return whitespace;


                case 4:
                    return badCharacter;


                case 5:
                    lexState = 0;
                    return XmlTokenType.XML_DOCTYPE_END;


                case 6:
                    return commentCharacters;


                case 7:
                    int e = (int) charOffset;
                    if (this.buffer[e - 1] == '-' && this.buffer[e - 2] == '-') {
                        lexState = 0;
                        return XmlTokenType.BAD_CHARACTER;
                    }
                    return XmlTokenType.XML_COMMENT_CHARACTERS;


                case 8:
                    lexState = 24;
                    return XmlTokenType.XML_CONDITIONAL_COMMENT_START;


                case 9:
                    lexState = 0;
                    unread(1);
                    continue;


                case 10:
                    lexState = 10;
                    return tagName;


                case 11:
                    return XmlTokenType.XML_START_TAG_START;


                case 12:
                    lexState = 12;
                    return whitespace;


                case 13:
                    lexState = 0;
                    return XmlTokenType.XML_TAG_END;


                case 14:
                    return XmlTokenType.XML_ATTR_NAME;


                case 15:
                    lexState = 14;
                    unread(1);
                    continue;


                case 16:
                    lexState = 12;
                    return attrValueToken;


                case 17:
                    lexState = 16;
                    return attrValueStartDelimiter;


                case 18:
                    lexState = 18;
                    return attrValueStartDelimiter;


                case 19:
                    return attrValueToken;


                case 20:
                    lexState = 12;
                    return XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER;


                case 21:
                    lexState = 0;
                    return XmlTokenType.XML_PI_END;


                case 22:
                    return XmlTokenType.XML_TAG_CHARACTERS;


                case 23:
                    lexState = 4;
                    return commentCharacters;


                case 24:
                    lexState = 4;
                    return XmlTokenType.XML_CONDITIONAL_COMMENT_END;


                case 25:
                    return XmlTokenType.XML_END_TAG_START;


                case 26:
                    lexState = 6;
                    unread(tokenLength());
                    continue;


                case 27:
                    lexState = 20;
                    return XmlTokenType.XML_PI_START;


                case 28:
                    lexState = 0;
                    return XmlTokenType.XML_EMPTY_ELEMENT_END;


                case 29:
                    lexState = 4;
                    return XmlTokenType.XML_CONDITIONAL_COMMENT_START_END;


                case 30:
                    return XmlTokenType.XML_ENTITY_REF_TOKEN;


                case 31:
                    lexState = 8;
                    unread(tokenLength());
                    continue;


                case 32:
                    lexState = 0;
                    return XmlTokenType.XML_COMMENT_END;


                case 33:
                    lexState = 26;
                    return XmlTokenType.XML_CONDITIONAL_COMMENT_END_START;


                case 34:
                    return XmlTokenType.XML_CHAR_ENTITY_REF;


                case 35:
                    lexState = 4;
                    return XmlTokenType.XML_COMMENT_START;


                case 36:
                    return tagName;


                case 37:
                    lexState = 0;
                    return XmlTokenType.BAD_CHARACTER;


                case 38:
                    return XmlTokenType.XML_DOCTYPE_PUBLIC;


                case 39:
                    lexState = 2;
                    return XmlTokenType.XML_DOCTYPE_START;


                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                    continue;
            }

            String message;
            try {
                message = errorMessages[1];
            } catch (ArrayIndexOutOfBoundsException ex) {
                message = errorMessages[0];
            }
            throw new Error(message);
        }
    }

    public final int currentPosition() {
        return ((int)charOffset) + tokenLength();
    }

    public void unread(int count){
        if (count <= tokenLength()) {
            cursor -= count;
        } else {
            String message;
            try {
                message = errorMessages[2];
            } catch (ArrayIndexOutOfBoundsException ex) {
                message = errorMessages[0];
            }
            throw new Error(message);
        }
    }

    public Reader input;

    public static final int[] initialStates = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12,
            13, 13};
    public int state;
    public int cursor;
    public int anchor;
    public int tokenStart;
    public int bufferFill;
    public char[] buffer = new char[16384];


    public boolean atEof;
    public int lineNumber;
    public int columnNumber;
    public long charOffset;

    public int lexState = 0;

    public int pendingChars = 0;

    public XmlLexer(Reader in) {
        this.input = in;
    }

    public final int tokenLength() {
        return cursor - tokenStart;
    }

    public final boolean fillBuffer() throws IOException {
        if (tokenStart > 0) {
            bufferFill += pendingChars;
            pendingChars = 0;
            System.arraycopy(buffer, tokenStart, buffer, 0, bufferFill - tokenStart);

            bufferFill -= tokenStart;
            anchor -= tokenStart;
            cursor -= tokenStart;
            tokenStart = 0;
        }

        if (anchor >= buffer.length - pendingChars) {
            char[] newBuffer = new char[buffer.length * 2];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
            bufferFill += pendingChars;
            pendingChars = 0;
        }

        int requested = buffer.length - bufferFill;
        int totalRead = input.read(buffer, bufferFill, requested);

        if (totalRead == 0) {
            throw new IOException("");
        }

        if (totalRead > 0) {
            bufferFill += totalRead;

            if (!Character.isHighSurrogate(buffer[bufferFill - 1])) {
                return false;
            }

            // Keep a trailing high surrogate back until its low surrogate is read.
            if (totalRead == requested) {
                bufferFill--;
                pendingChars = 1;
                return false;
            }
            int c = input.read();
            if (c == -1) {
                return true;
            }
            buffer[bufferFill++] = (char)c;
            return false;
        }

        return true;
    }
}
